/*
 * A second NanoHttpdCall type token, a distinct class from GetOnNanoHttpdCallTypeRef1 with the
 * same type argument.
 */
package db3

import com.mineza.door.NanoHttpdCall
import org.kodein.type.TypeReference

class GetOnNanoHttpdCallTypeRef2 : TypeReference<NanoHttpdCall>()
