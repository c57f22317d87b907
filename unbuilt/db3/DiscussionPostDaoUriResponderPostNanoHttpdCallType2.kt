/*
 * Second Kodein type reference for NanoHttpdCall, capturing the same type as the first.
 */
package db3

import com.mineza.door.NanoHttpdCall

import org.kodein.type.TypeReference

class DiscussionPostDaoUriResponderPostNanoHttpdCallType2 : TypeReference<NanoHttpdCall>() {}
