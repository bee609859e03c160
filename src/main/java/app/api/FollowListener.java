package app.api;

public interface FollowListener {
}
