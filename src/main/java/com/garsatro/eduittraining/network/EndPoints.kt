package com.garsatro.eduittraining.network

/**
 * Room table names shared by the entities and their DAOs. The values are the tables that the
 * migrations create and the checked-in *_Impl classes query.
 */
object EndPoints {
    // AchievementDb: MIGRATION_2_3 creates table achievement
    const val ACHIVEMENTS_NC_TABLE = "achievement"

    // BoughtProductDB: BoughtProductDao_Impl reads and writes bought_product
    const val BOUGHT_PRODUCT_NC_TABLE = "bought_product"
}
