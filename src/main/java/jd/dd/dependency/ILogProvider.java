package jd.dd.dependency;

/**
 * The host's log sink, handed to DDCoreToolkit and kept by the engine.
 */
public interface ILogProvider {
}
