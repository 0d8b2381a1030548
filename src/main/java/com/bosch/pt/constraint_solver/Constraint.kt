/*
 * Describes geometric constraints on Points as a sealed hierarchy in which every constraint
 * carries an integer type and a Strength. Each subclass fixes its Type in the superclass call and
 * exposes that Type's ordinal as a plain Int, alongside strengthOrdinal. Secondary constructors
 * accept a Line or an anchor Point and unpack them into the primary fields.
 */
package com.bosch.pt.constraint_solver

sealed class Constraint(type: Type) {
    /**
     * This stores the ordinal, so reordering the Type entries changes the number each constraint
     * reports.
     */
    val type = type.ordinal

    abstract val strength: Strength

    /**
     * This is recomputed from the abstract strength on every read.
     */
    val strengthOrdinal
        get() = strength.ordinal

    /** a and b represent the same point */
    data class Connected(val a: Point, val b: Point, override val strength: Strength = Strength.DEFAULT) :
        Constraint(Type.CONNECTED) {
        /**
         * Points are compared by id in either order, so Connected(p, q) equals Connected(q, p)
         * when the strengths also match.
         */
        override fun equals(other: Any?) =
            other is Connected && strength == other.strength &&
                    ((a.id == other.a.id && b.id == other.b.id) ||
                            (a.id == other.b.id && b.id == other.a.id))

        /**
         * Adding the two point hashes makes the result independent of order, in line with the
         * symmetric equals.
         */
        override fun hashCode() = (a.hashCode() + b.hashCode()) * 31 + strength.hashCode()
    }

    /** Both a and b are in the same horizontal position */
    data class Horizontal(val a: Point, val b: Point, override val strength: Strength = Strength.DEFAULT) :
        Constraint(Type.HORIZONTAL) {
        /**
         * The line's start becomes a and its end becomes b.
         */
        constructor(line: Line, strength: Strength = Strength.DEFAULT) : this(line.start, line.end, strength)
    }

    /** Both a and b are in the same vertical position */
    data class Vertical(val a: Point, val b: Point, override val strength: Strength = Strength.DEFAULT) :
        Constraint(Type.VERTICAL) {
        constructor(line: Line, strength: Strength = Strength.DEFAULT) : this(line.start, line.end, strength)
    }

    /** The distance between a and b */
    data class Distance(
        val a: Point,
        val b: Point,
        val distance: Double,
        override val strength: Strength = Strength.DEFAULT
    ) :
        Constraint(Type.DISTANCE) {
        constructor(line: Line, distance: Double, strength: Strength = Strength.DEFAULT) : this(
            line.start,
            line.end,
            distance,
            strength
        )
    }

    /** Point should be ankered at the given coordinates */
    data class Anchor(val a: Point, val x: Double, val y: Double, override val strength: Strength = Strength.DEFAULT) :
        Constraint(Type.ANCHOR) {
        /**
         * Only the anchor's x and y are copied; the anchor Point itself is not kept.
         */
        constructor(point: Point, anchor: Point, strength: Strength = Strength.DEFAULT) : this(
            point,
            anchor.x,
            anchor.y,
            strength
        )
    }

    /** angle between the points */
    data class Angle(
        val a: Point,
        val b: Point,
        val angle: Double,
        override val strength: Strength = Strength.DEFAULT
    ) :
        Constraint(Type.ANGLE) {
        constructor(line: Line, angle: Double, strength: Strength = Strength.DEFAULT) : this(
            line.start,
            line.end,
            angle,
            strength
        )
    }
}
