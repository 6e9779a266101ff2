/*
 * Holds fixed lists of train details, links and train info for a settings screen, plus one on/off
 * flag kept in the shared cache. Every list is built once, when the view model is constructed, by
 * calling lookup for each text value, so each instance gets its own lists. The getters hand out
 * those same mutable ArrayList objects, so anything a caller adds or removes shows up in later
 * calls on this instance. The flag reads as true until disable() writes false under prefKey, and
 * no code here sets it back to true.
 */
package app.history

import android.app.Application
import app.cache.CacheManager
import app.config2.ActivityCallbacks.AppViewModel
import app.text2.TextLookup.lookup
import app.train.LinkItem
import app.train.TrainDetail
import app.train.TrainInfo

/**
 * Built with the Application, which AppViewModel receives. No method here changes the lists after
 * construction; only the cache flag changes.
 */
class SettingsViewModel(application: Application) : AppViewModel(application) {

    @JvmField
    val prefKey: String =
        lookup(
            "",
            ""
        )
    /**
     * Six TrainDetail entries, each built from six lookups in the same argument order. The fourth
     * entry is the exception: it passes a literal as its fifth argument instead of a lookup, so a
     * consumer reading that slot should not assume every entry has a looked-up value there.
     */
    @JvmField
    val sections =
        arrayListOf(
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup(
                    "",
                    ""
                ), "", lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup("", "")
            )
        )
    /**
     * A second set of six TrainDetail entries with the same shape as sections, including the
     * literal fifth argument on the fourth entry. It is a separate list object, so changing one
     * list never affects the other.
     */
    @JvmField
    val altSections =
        arrayListOf(
            TrainDetail(
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup("", ""), "", lookup("", "")
            ),
            TrainDetail(
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup("", "")
            ),
            TrainDetail(
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ),
                lookup("", ""), lookup(
                    "",
                    ""
                ), lookup("", "")
            )
        )
    /**
     * Four TrainDetail entries that fill only the first, second, third and sixth arguments through
     * lookup. The fourth and fifth arguments are literals in all four entries.
     */
    @JvmField
    val shortSections =
        arrayListOf(
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), "",
                "", lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), "",
                "", lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), "",
                "", lookup("", "")
            ),
            TrainDetail(
                lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), lookup(
                    "",
                    ""
                ), "",
                "", lookup("", "")
            )
        )
    /**
     * Four LinkItem entries, each built from three lookups.
     */
    @JvmField
    val links = arrayListOf(
        LinkItem(
            lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        ),
        LinkItem(
            lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        ),
        LinkItem(
            lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        ),
        LinkItem(
            lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        )
    )
    /**
     * Four TrainInfo entries, each built from four lookups. The list is mutable and shared through
     * getEntries(), so a caller that edits it changes what later callers see.
     */
    @JvmField
    val entries = arrayListOf(
        TrainInfo(
            lookup(
                "",
                ""
            ), lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        ),
        TrainInfo(
            lookup(
                "",
                ""
            ), lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        ),
        TrainInfo(
            lookup(
                "",
                ""
            ), lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        ),
        TrainInfo(
            lookup(
                "",
                ""
            ), lookup(
                "",
                ""
            ),
            lookup(
                "",
                ""
            ), lookup("", "")
        )
    )

    /**
     * Returns the field itself, not a copy, so with n callers all n hold the same list object.
     */
    fun getEntries(): ArrayList<TrainInfo> = entries

    fun getSections(): ArrayList<TrainDetail> = sections

    /**
     * Returns the same altSections instance on every call, so edits made through it persist in the
     * view model.
     */
    fun getAltSections(): ArrayList<TrainDetail> = altSections

    /**
     * Hands out the shortSections list by reference, so later calls see any changes a caller
     * makes.
     */
    fun getShortSections(): ArrayList<TrainDetail> = shortSections

    /**
     * Returns the links list itself; every caller shares that one instance.
     */
    fun getLinks(): ArrayList<LinkItem> = links

    /**
     * Read fresh from the CacheManager singleton on each access, not stored in the view model.
     * When nothing is stored under prefKey the default true applies, so the flag starts enabled.
     * For example, it reads true on first use and false on every read after disable() has run.
     */
    val isEnabled: Boolean
        get() = CacheManager.getInstance()
            .getBoolean(prefKey, true)

    /**
     * One-way switch: it stores false under prefKey, and because nothing in this class stores
     * true, isEnabled stays false for any later instance that uses the same cache.
     */
    fun disable() {
        // Goes through the same singleton that isEnabled reads, so the next isEnabled access on
        // any instance returns false without refreshing the view model.
        CacheManager.getInstance()
            .putBoolean(prefKey, false)
    }

}
