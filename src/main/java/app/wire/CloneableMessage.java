/*
 * A wire message that is also Cloneable and produces its own copy through copy().
 */
package app.wire;

public interface CloneableMessage extends Cloneable, WireMessage {
    CloneableMessage copy();
}
