package app.permission.api;

/**
 * <p>Marker interface.</p>
 */
public interface PermissionMarker {
}
