/*
 * Kodein type reference capturing NanoHttpdCall so the DI container can resolve it.
 */
package db3

import com.mineza.door.NanoHttpdCall

import org.kodein.type.TypeReference

class DiscussionPostDaoUriResponderPostNanoHttpdCallType1 : TypeReference<NanoHttpdCall>() {}
