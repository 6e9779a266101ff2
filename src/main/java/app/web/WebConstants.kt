/*
 * Holds the three integer load modes that UrlLoadingClient switches on, plus string constants
 * decoded through StringLookup when the object is first initialized.
 */
package app.web

import strings.StringLookup

object WebConstants {
  const val MODE_INLINE = 0
  const val MODE_LOG = 1
  const val MODE_EXTERNAL = 2
  @JvmField val INTENT_PREFIX: String = StringLookup.decode("", "")
  @JvmField val LOG_TAG: String = StringLookup.decode("", "")
  @JvmField val TAG_ERROR: String = StringLookup.decode("", "")
  @JvmField val TAG_URL: String = StringLookup.decode("", "")
  @JvmField val TAG_HOST: String = StringLookup.decode("", "")
  @JvmField val TAG_TITLE: String = StringLookup.decode("", "")
  @JvmField val TAG_CHOOSER: String = StringLookup.decode("", "")
}
