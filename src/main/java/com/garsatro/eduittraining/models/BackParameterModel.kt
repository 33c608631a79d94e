/*
 * Holds one named parameter for a BackModel's parameters list, with a string, Int, Model or
 * Boolean value. An instance starts empty from the no-argument constructor; the
 * BackParameterModel(...) member functions or the chained setters then fill the name and a value,
 * and the getters read them back.
 */
package com.garsatro.eduittraining.models

import com.garsatro.eduittraining.models.interfaces.Model
import java.io.Serializable

class BackParameterModel :Serializable {
    @JvmField var name: String? = null
    @JvmField var value: String? = null
    /**
     * Private, like intValue, so it is reachable only through getModel and setModel.
     */
    private var model: Model? = null
    private var intValue: Int? = null
    /**
     * Not nullable and defaults to false, so getBoolValue cannot tell an unset flag from false.
     */
    @JvmField var boolValue: Boolean = false

    /**
     * Despite the class name, these overloads are ordinary member functions returning Unit, not
     * constructors: call them on an existing instance, and each sets only name and its own value
     * field.
     */
    fun BackParameterModel(name: String?, value: String?) {
        this.name = name
        this.value = value
    }

    fun BackParameterModel(name: String?, intValue: Int?) {
        this.name = name
        this.intValue = intValue
    }

    fun BackParameterModel(name: String?, model: Model?) {
        this.name = name
        this.model = model
    }

    fun BackParameterModel(name: String?,boolValue: Boolean) {
        this.name = name
        this.boolValue = boolValue
    }

    fun BackParameterModel(name: String?) {
        this.name = name
    }

    fun getName(): String? {
        return name
    }

    /**
     * Setters return this so calls chain, for example
     * BackParameterModel().setName("id").setIntValue(5).
     */
    fun setName(newName: String?): BackParameterModel {
        name = newName
        return this
    }

    /**
     * Takes a non-null String, unlike the nullable value field and the BackParameterModel(name,
     * value) overload.
     */
    fun setValue(value: String): BackParameterModel {
        this.value = value
        return this
    }


    fun getValue(): String? {
        return value
    }

    fun getModel(): Model? {
        return model
    }

    fun setModel(model: Model?): BackParameterModel {
        this.model = model
        return this
    }

    fun getIntValue(): Int? {
        return intValue
    }

    fun setIntValue(intValue: Int?): BackParameterModel {
        this.intValue = intValue
        return this
    }

    fun getBoolValue(): Boolean {
        return boolValue
    }

    fun setBoolValue(boolValue: Boolean) : BackParameterModel {
        this.boolValue = boolValue
        return this
    }
}
