/*
 * Static helpers that each forward to exactly one Android view or framework call: a getter, a
 * constructor, a setter or a field write. They keep no state and need no call order, so callers
 * can reach these platform members through one place.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inspector.InspectionCompanion;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static Drawable m(AppBarLayout appBarLayout) {
        return appBarLayout.getForeground();
    }

    public static WindowInsets m(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static InspectionCompanion.UninitializedPropertyMapException m() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Assigns the array reference itself, so later changes to strArr are seen through the
     * EditorInfo.
     */
    public static void m(EditorInfo editorInfo, String[] strArr) {
        editorInfo.contentMimeTypes = strArr;
    }

    /**
     * Arguments pass through in the same order; i and i2 fill the default style attribute and
     * default style resource parameters.
     */
    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static void m(BottomAppBar bottomAppBar, int i) {
        bottomAppBar.setOutlineAmbientShadowColor(i);
    }

    /**
     * Has the same parameter types as the overload above, so the $1 suffix keeps the two apart;
     * this one sets the spot shadow colour, not the ambient one.
     */
    public static void m$1(BottomAppBar bottomAppBar, int i) {
        bottomAppBar.setOutlineSpotShadowColor(i);
    }
}
