package model;

/** A type bridge's descriptors (Descriptor, BaseDescriptor, Named) build on; they call no member of it. */
public interface Displayable {
}
