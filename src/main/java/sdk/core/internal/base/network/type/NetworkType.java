package sdk.core.internal.base.network.type;

/**
 * The kinds of connection NetworkUtils tells apart.
 */
public enum NetworkType {
    NONE,
    WIFI,
    CELL,
    CELL_2G,
    _4G,
    _5G
}
