package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Model que es utilizado para mostrar los datos de la noticia en el idioma indicado.
 * @param [title] - Representa el titulo de la noticia en el idioma correspondiente.
 * @param [content] - Representa el contenido de la noticia en el idioma correspondiente.
 * @param [language] - Representa el id del idioma.
 */
class TranslationsResponse (@SerializedName("title")val title: String,
                            @SerializedName("content")val content: String,
                            @SerializedName("language")val language: Long)
