/*
 * Subclasses TypeReference so the Gson type argument is kept at runtime despite generic erasure.
 */
package db3

import com.google.gson.Gson
import org.kodein.type.TypeReference

class GetInstanceGsonTypeRef : TypeReference<Gson>()
