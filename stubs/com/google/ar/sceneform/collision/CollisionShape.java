// Stand-in for the Sceneform fork's collision shape base (com.google.ar.sceneform.collision, not served by any
// registry here), written from the tree's callers: a shape in a node's local space that a ray can hit.
package com.google.ar.sceneform.collision;

public abstract class CollisionShape {
    /** Distance along the local-space ray to the first hit, or a negative value for no hit. */
    public abstract float rayIntersection(Ray localRay);
}
