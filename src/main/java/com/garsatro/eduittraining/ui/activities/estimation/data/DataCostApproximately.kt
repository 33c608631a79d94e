/*
 * Holds fixed cost figures as read-only properties computed once per instance: each group of four
 * multiplies one of four integer rates by bufor and a group-specific factor. The dotted comment
 * above each group names it, and the last index of each property picks the rate, so pkt…_1 uses
 * rate_1 through pkt…_4 using rate_4. Because every factor is a Double, each pkt property is a
 * Double, while the rates stay Int.
 */
package com.garsatro.eduittraining.ui.activities.estimation.data

open class DataCostApproximately {

    /**
     * Changing a rate changes every property with the same last index, since all of them are
     * derived from these values at construction.
     */
    val rate_1 = 800
    val rate_2 = 880
    val rate_3 = 3600
    val rate_4 = 4000
    /**
     * bufor is 1, so it currently leaves results unchanged; raising it scales every property that
     * multiplies by it, for example pkt1_1_1_1 = 800 * 1 * 2.2, about 1760.
     */
    val bufor  = 1
    //1.1.1
    val pkt1_1_1_1 = rate_1 * bufor * 2.2
    val pkt1_1_1_2 = rate_2 * bufor * 2.2
    /**
     * Several third entries use a product of two factors; here 3600 * 1 * (1.5 * 2.2) gives about
     * 11880.
     */
    val pkt1_1_1_3 = rate_3 * bufor * (1.5 * 2.2)
    val pkt1_1_1_4 = rate_4 * bufor * 2.2
    //1.1.2
    val pkt1_1_2_1 = rate_1 * bufor * 5.5
    val pkt1_1_2_2 = rate_2 * bufor * 5.5
    val pkt1_1_2_3 = rate_3 * bufor * 4.4
    val pkt1_1_2_4 = rate_4 * bufor * (1.1 * 4)
    //1.1.3
    val pkt1_1_3_1 = rate_1 * bufor * 16.5
    val pkt1_1_3_2 = rate_2 * bufor * 16.5
    val pkt1_1_3_3 = rate_3 * bufor * 6.6000000000000005
    val pkt1_1_3_4 = rate_4 * bufor * (2.2 * 4)
    //1.2.1
    val pkt1_2_1_1 = rate_1 * bufor * 2.0
    val pkt1_2_1_2 = rate_2 * bufor * 2.0
    val pkt1_2_1_3 = rate_3 * bufor * (1.5 * 2.0)
    val pkt1_2_1_4 = rate_4 * bufor * 2.0
    //1.2.2
    val pkt1_2_2_1 = rate_1 * bufor * 5.0
    val pkt1_2_2_2 = rate_2 * bufor * 5.0
    val pkt1_2_2_3 = rate_3 * bufor * 4.0
    val pkt1_2_2_4 = rate_4 * bufor * 4.0
    //1.2.3
    val pkt1_2_3_1 = rate_1 * bufor * 15.0
    val pkt1_2_3_2 = rate_2 * bufor * 15.0
    val pkt1_2_3_3 = rate_3 * bufor * 6.0
    val pkt1_2_3_4 = rate_4 * bufor * 8.0
    //1.3.1
    val pkt1_3_1_1 = rate_1 * bufor * 2.4
    val pkt1_3_1_2 = rate_2 * bufor * 2.4
    val pkt1_3_1_3 = rate_3 * bufor * (1.5 * 2.4)
    val pkt1_3_1_4 = rate_4 * bufor * 2.4
    //1.3.2
    val pkt1_3_2_1 = rate_1 * bufor * 6.0
    val pkt1_3_2_2 = rate_2 * bufor * 6.0
    val pkt1_3_2_3 = rate_3 * bufor * (1.2 * 4.0)
    val pkt1_3_2_4 = rate_4 * bufor * (1.2 * 4.0)
    //1.3.3
    val pkt1_3_3_1 = rate_1 * bufor * 18.0
    val pkt1_3_3_2 = rate_2 * bufor * 18.0
    val pkt1_3_3_3 = rate_3 * bufor * 7.199999999999999
    val pkt1_3_3_4 = rate_4 * bufor * (2.4 * 4.0)

    //2.0.1
    val pkt2_0_1_1 = rate_1 * bufor * 2.4
    val pkt2_0_1_2 = rate_2 * bufor * 2.4
    val pkt2_0_1_3 = rate_3 * bufor * (1.5 * 2.4)
    val pkt2_0_1_4 = rate_4 * bufor * 2.4
    //2.0.2
    val pkt2_0_2_1 = rate_1 * bufor * 6.0
    val pkt2_0_2_2 = rate_2 * bufor * 6.0
    val pkt2_0_2_3 = rate_3 * bufor * (1.2 * 4.0)
    val pkt2_0_2_4 = rate_4 * bufor * (1.2 * 4.0)
    //2.0.3
    val pkt2_0_3_1 = rate_1 * bufor * 18.0
    val pkt2_0_3_2 = rate_2 * bufor * 18.0
    val pkt2_0_3_3 = rate_3 * bufor * 7.199999999999999
    val pkt2_0_3_4 = rate_4 * bufor * (2.4 * 4.0)

    //3.0.1
    val pkt3_0_1_1 = rate_1 * bufor * 2.2
    val pkt3_0_1_2 = rate_2 * bufor * 2.2
    val pkt3_0_1_3 = rate_3 * bufor * (1.3 * 3.0)
    val pkt3_0_1_4 = rate_4 * bufor * (1.3 * 2.0)
    //3.0.2
    val pkt3_0_2_1 = rate_1 * bufor * 5.5
    val pkt3_0_2_2 = rate_2 * bufor * 5.5
    val pkt3_0_2_3 = rate_3 * bufor * (1.3 * 4.0)
    val pkt3_0_2_4 = rate_4 * bufor * (1.3 * 4.0)
    //3.0.3
    val pkt3_0_3_1 = rate_1 * bufor * 16.5
    val pkt3_0_3_2 = rate_2 * bufor * 16.5
    val pkt3_0_3_3 = rate_3 * bufor * (1.3 * 7.0)
    val pkt3_0_3_4 = rate_4 * bufor * (1.3 * 8.0)

    //4.0.1
    val pkt4_0_1_1 = rate_1 * bufor * 2.6
    val pkt4_0_1_2 = rate_2 * bufor * 2.6
    val pkt4_0_1_3 = rate_3 * bufor * (1.25 * 3.6)
    /**
     * Unlike the other groups, the fourth entries of group 4.0 skip bufor and use 0.5 instead, so
     * a change to bufor doesn't reach them: 4000 * 0.5 * 6.0 = 12000.0.
     */
    val pkt4_0_1_4 = rate_4 * 0.5 * 6.0
    //4.0.2
    val pkt4_0_2_1 = rate_1 * bufor * 6.63
    val pkt4_0_2_2 = rate_2 * bufor * 6.63
    val pkt4_0_2_3 = rate_3 * bufor * (1.25 * 4.8)
    val pkt4_0_2_4 = rate_4 * 0.5 * 12.0
    //4.0.3
    val pkt4_0_3_1 = rate_1 * bufor * 19.5
    val pkt4_0_3_2 = rate_2 * bufor * 19.5
    val pkt4_0_3_3 = rate_3 * bufor * (1.25 * 8.4)
    /**
     * Same pattern with a larger factor: 4000 * 0.5 * 24.0 = 48000.0.
     */
    val pkt4_0_3_4 = rate_4 * 0.5 * 24.0
}
