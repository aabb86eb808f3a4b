package app.network;

/** What CallFactory.newCall returns; nothing calls a member of it. */
public interface ProfileImage {
}
