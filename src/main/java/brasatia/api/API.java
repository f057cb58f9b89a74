package brasatia.api;

/** Server API; IdiomsControl only declares a field of it. */
public class API {
}
