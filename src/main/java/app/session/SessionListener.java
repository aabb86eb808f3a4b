package app.session;

/** What SessionLifecycle.addListener takes; nothing calls a member of it. */
public interface SessionListener {
}
