/*
 * Gson type token that fixes SsidDetails as the type for fromJson.
 */
package app.ui

import com.google.gson.reflect.TypeToken
import com.lorsara.util.pelvato.model.SsidDetails

class PelmeNixTypeToken : TypeToken<SsidDetails>()
