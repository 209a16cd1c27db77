/*
 * Looks up a regex match group by name, throwing UnsupportedOperationException when the collection
 * lacks named-group support.
 */
package app.textgroups

@SinceKotlin("1.2")
fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    val namedCollection = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedCollection[name]
}
