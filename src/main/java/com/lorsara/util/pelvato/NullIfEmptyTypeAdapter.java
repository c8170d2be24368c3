/*
 * Gson serializer that picks the JSON form from the declared type's name. Integer, Long and Double
 * values are re-parsed from their text into numeric primitives. Any other value becomes a string
 * primitive.
 */
package com.lorsara.util.pelvato;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

// Writes numeric wrapper types as numbers and empty strings as null
public class NullIfEmptyTypeAdapter<T> implements JsonSerializer<T> {   
 
	@Override
	public JsonElement serialize(T src, Type typeOfSrc,
			JsonSerializationContext context) {		  
        // Matches on the declared type, not the runtime class, so a Long declared as Object falls
        // through to the string branch.
        switch (typeOfSrc.getTypeName()) {
	        case "java.lang.Integer":
	        	return new JsonPrimitive(Integer.valueOf(Integer.parseInt(src.toString())));
	        case "java.lang.Long":
	        	return new JsonPrimitive(Long.valueOf(Long.parseLong(src.toString())));
	        case "java.lang.Double":
	        	return new JsonPrimitive(Double.valueOf(Double.parseDouble(src.toString())));
	        default:
	        	// An empty string returns null instead of an element. For example, "" gives null
	        	// while "abc" gives the primitive "abc".
	        	if (src.toString().isEmpty())
	        		return null;
	        	else 
	        		return new JsonPrimitive(src.toString());
        }
	}  
}
