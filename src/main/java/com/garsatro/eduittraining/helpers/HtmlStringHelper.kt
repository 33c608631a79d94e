/*
 * Turns HTML ordered lists styled upper-alpha or upper-roman into flat markup. The <ol> wrapper is
 * dropped and a <br> is put in its place. Each <li> becomes a bold label such as "A." or a roman
 * numeral, and each </li> becomes <br>. All lettered lists are rewritten before any roman list.
 */
package com.garsatro.eduittraining.helpers

import com.garsatro.eduittraining.utils.NumbersFormatter

object HtmlStringHelper {
    fun handleHtmlList(htmlString: String): String {
        var newHtmlString = htmlString

        // Lettered lists (A., B., C., ...)
        while (newHtmlString.contains("<ol style=\"list-style-type: upper-alpha;\">")) {
            // The list body runs from the first matching opening tag to the next </ol> after it.
            val htmlList =
                newHtmlString.substringAfter("<ol style=\"list-style-type: upper-alpha;\">")
                    .substringBefore("</ol>")
            var modifiedList = htmlList
            var number = 'A'
            while (modifiedList.contains("<li>")) {
                modifiedList = modifiedList.replaceFirst("<li>", "<b>${number}.</b> ")
                number++
            }
            modifiedList = modifiedList.replace("</li>", "<br>")
            // The search text is rebuilt from the unmodified body, so it matches the original list
            // exactly; once that list is replaced, the loop moves to the next list with this style
            // or stops.
            newHtmlString = newHtmlString.replaceFirst(
                "<ol style=\"list-style-type: upper-alpha;\">$htmlList</ol>",
                "<br>$modifiedList"
            )
        }
        // Roman-numbered lists (I., II., III., ...)
        while (newHtmlString.contains("<ol style=\"list-style-type: upper-roman;\">")) {
            val htmlList =
                newHtmlString.substringAfter("<ol style=\"list-style-type: upper-roman;\">")
                    .substringBefore("</ol>")
            var modifiedList = htmlList
            var i = 1
            while (modifiedList.contains("<li>")) {
                // Counting starts at 1, so the first item is labelled with
                // NumbersFormatter.getRomanNumber(1).
                modifiedList = modifiedList.replaceFirst("<li>", "<b>${NumbersFormatter.getRomanNumber(i)}.</b> ")
                i++
            }
            modifiedList = modifiedList.replace("</li>", "<br>")
            newHtmlString = newHtmlString.replaceFirst(
                "<ol style=\"list-style-type: upper-roman;\">$htmlList</ol>",
                "<br>$modifiedList"
            )
        }
        return newHtmlString
    }
}
