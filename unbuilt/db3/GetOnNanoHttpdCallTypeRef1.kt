/*
 * Type token for NanoHttpdCall, made by subclassing TypeReference so the type survives erasure.
 */
package db3

import com.mineza.door.NanoHttpdCall
import org.kodein.type.TypeReference

class GetOnNanoHttpdCallTypeRef1 : TypeReference<NanoHttpdCall>()
