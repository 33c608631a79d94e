/*
 * Declares DecryptToList as a class with no members or behavior.
 */
package com.garsatro.eduittraining.utils.code

class DecryptToList
