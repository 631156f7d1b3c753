package app.router;

/** Base of the URI routing interfaces. */
public interface UriBase {
}
