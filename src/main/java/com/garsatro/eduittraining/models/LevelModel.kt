/*
 * Plain mutable holder for point and level figures, all defaulting to zero.
 */
package com.garsatro.eduittraining.models

class LevelModel(var allPt: Int = 0, var level: Int = 0, var remainingPt: Int = 0, var nextLevel: Int = 0) {
}
