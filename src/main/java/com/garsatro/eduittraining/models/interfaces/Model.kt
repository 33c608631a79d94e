package com.garsatro.eduittraining.models.interfaces

/**
 * An interface to define models
 */
interface Model {}
