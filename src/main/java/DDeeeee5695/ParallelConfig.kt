/*
 * Holds two integer settings and an optional list of nullable ad configs.
 */
package DDeeeee5695

data class ParallelConfig(
    val parallelSize: Int,
    val parallelTime: Int,
    val waterfall: List<AdConfig?>?,
)
