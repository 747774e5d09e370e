package jd.dd.dependency;

/**
 * Marker of the services a host registers with DDCoreToolkit.Engine.putBaseProvider, looked up by
 * their interface class.
 */
public interface IBaseProvider {
}
