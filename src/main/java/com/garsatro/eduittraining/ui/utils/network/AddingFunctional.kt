package com.garsatro.eduittraining.ui.utils.network

/**
 * Base of the network result classes (ClassUserRetrofitResult): the place for functions that
 * every receiver of network results shares. The result hooks themselves are declared in
 * ClassUserRetrofitResult.
 */
abstract class AddingFunctional
