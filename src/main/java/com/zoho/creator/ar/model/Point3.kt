/*
 * Mutable three-float point whose coordinates change only through set. Constructors copy from a
 * Vector3, three floats or another Point3, and otherwise start at the origin.
 */
package com.zoho.creator.ar.model

import com.google.ar.sceneform.math.Vector3

class Point3 {

    var x = 0f
        private set
    var y = 0f
        private set
    var z = 0f
        private set

    constructor()

    constructor(position: Vector3) {
        set(position.x, position.y, position.z)
    }

    constructor(f: Float, f1: Float, f2: Float) {
        set(f, f1, f2)
    }

    constructor(point3: Point3) {
        set(point3)
    }

    operator fun set(x: Float, y: Float, z: Float) {
        this.x = x
        this.y = y
        this.z = z
    }

    fun set(point3: Point3) {
        x = point3.x
        y = point3.y
        z = point3.z
    }

}
