/*
 * Holds a version name together with its text describing the changes.
 */
package com.garsatro.eduittraining.utils

class VersionChange(var nameVersion: String, var textChanges: String)
