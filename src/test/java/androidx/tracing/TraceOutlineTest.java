/*
 * Runs, under Robolectric, calls that hand real framework objects to the overloads of
 * Trace$$ExternalSyntheticApiModelOutline0, then checks the framework state afterward. The objects
 * used are an EditorInfo, a single-entry region-to-view map, a DrawerLayout, and a ViewPager2 with
 * a styled attribute set. The attribute case temporarily turns on View's attribute debugging
 * through reflection and always switches it back off.
 */
package androidx.tracing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TraceOutlineTest {

  @Test
  public void givenFrameworkObjects_whenHelpersCalled_thenReachFramework() {
    Application context = RuntimeEnvironment.getApplication();

    EditorInfo editorInfo = new EditorInfo();
    // Two MIME types, so the array check covers both order and length.
    String[] mimeTypes = {"image/png", "image/gif"};
    Trace$$ExternalSyntheticApiModelOutline0.m(editorInfo, mimeTypes);
    assertArrayEquals(mimeTypes, editorInfo.contentMimeTypes);

    Region region = new Region(0, 0, 10, 10);
    View target = new View(context);
    AccessibilityNodeInfo.TouchDelegateInfo touchDelegateInfo =
        Trace$$ExternalSyntheticApiModelOutline0.m(Collections.singletonMap(region, target));
    assertEquals(1, touchDelegateInfo.getRegionCount());
    assertEquals(region, touchDelegateInfo.getRegionAt(0));

    assertNotNull(Trace$$ExternalSyntheticApiModelOutline0.m());

    // The expected answer for a freshly built DrawerLayout is null.
    assertNull(Trace$$ExternalSyntheticApiModelOutline0.m(new DrawerLayout(context)));

    // Views keep the attribute data only while attribute debugging is on.
    ReflectionHelpers.setStaticField(View.class, "sDebugViewAttributes", true);
    try {
      ViewPager2 viewPager = new ViewPager2(context);
      int[] styleable = {android.R.attr.orientation};
      // The attribute set holds only orientation, matching the one-element styleable array, so the
      // TypedArray resolves that single attribute.
      AttributeSet attrs = Robolectric.buildAttributeSet()
          .addAttribute(android.R.attr.orientation, "vertical").build();
      TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
      Trace$$ExternalSyntheticApiModelOutline0.m(viewPager, context, styleable, attrs, typedArray, 0, 0);
      // The TypedArray goes back to its pool here and must not be read afterward.
      typedArray.recycle();
      // The source map is keyed by attribute id, so a recorded orientation shows up under
      // android.R.attr.orientation.
      assertTrue(viewPager.getAttributeSourceResourceMap().containsKey(android.R.attr.orientation));
    } finally {
      // Resetting the static flag in finally keeps a failed assertion from leaving attribute
      // debugging on for later tests in the same process.
      ReflectionHelpers.setStaticField(View.class, "sDebugViewAttributes", false);
    }
  }
}
