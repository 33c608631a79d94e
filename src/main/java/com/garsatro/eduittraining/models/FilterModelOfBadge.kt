/*
 * Holds mutable on/off flags for badge categories, two per category.
 */
package com.garsatro.eduittraining.models

/**
 * Each category has a plain flag defaulting to false and a Show flag defaulting to true, so a
 * fresh instance has every plain flag off and every Show flag on; being a plain class, instances
 * compare by identity.
 */
class FilterModelOfBadge(
    var experience: Boolean = false,
    var experienceShow: Boolean = true,
    var rss: Boolean = false,
    var rssShow: Boolean = true,
    var exam: Boolean = false,
    var examShow: Boolean = true,
    var mrBuggy: Boolean = false,
    var mrBuggyShow: Boolean = true,
    var courses: Boolean = false,
    var coursesShow: Boolean = true,
    var certificates: Boolean = false,
    var certificatesShow: Boolean = true,
    var speeches: Boolean = false,
    var speechesShow: Boolean = true,
    var publications: Boolean = false,
    var publicationsShow: Boolean = true,
    var education: Boolean = false,
    var educationShow: Boolean = true,
    var events: Boolean = false,
    var eventsShow: Boolean = true,
    var profile: Boolean = false,
    var profileShow: Boolean = true,
    var other: Boolean = false,
    var otherShow: Boolean = true
)
