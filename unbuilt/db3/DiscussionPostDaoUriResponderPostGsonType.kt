/*
 * Kodein type reference capturing Gson as a type token for DI lookup.
 */
package db3

import com.google.gson.Gson

import org.kodein.type.TypeReference

class DiscussionPostDaoUriResponderPostGsonType : TypeReference<Gson>() {}
