/*
 * An empty type that only marks itself as Serializable.
 */
package app.model;

import java.io.Serializable;

public class Snapshot implements Serializable {
}
