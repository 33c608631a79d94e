/*
 * Holds a fixed, in-code catalogue of certification training materials and answers two queries
 * over it: the whole list, and a lookup by name in either of two languages. Both public methods go
 * through createList, which builds a fresh list of 24 MaterialModel objects on every call, so no
 * state is shared or cached and calls can come in any order. The lookup compares the query with
 * each entry's namePL and nameEN, ignoring case, and returns the first hit in insertion order, or
 * null when nothing matches. Some entries pass null for certain link fields, so code reading a
 * returned model has to handle those gaps.
 */
package com.garsatro.eduittraining.ui.activities.events.helper

import com.garsatro.eduittraining.models.MaterialModel

/**
 * Has no constructor parameters and no fields, so any two instances give identical results;
 * everything comes from the literals appended in createList.
 */
class MaterialsHelper {

    /**
     * Returns a new list on each call, ordered exactly as the entries are appended in createList.
     * Nothing is kept between calls, so holding or changing one result never affects a later call.
     */
    fun listOfMaterials(): List<MaterialModel> = createList()

    /**
     * Scans a freshly built list on every call, so each lookup creates all 24 models again. The
     * input is not trimmed. An empty string returns null, because no entry has an empty name. For
     * example, "istqb® agile tester" lowercases to the same text as the nameEN of the Agile Tester
     * entry, so that entry is returned.
     */
    fun findMaterialByName(name: String): MaterialModel? {
        // firstOrNull stops at the first entry whose Polish or English name matches. If two
        // entries ever shared a name, the one appended earlier in createList would always win and
        // the later one could not be reached by name.
        return createList().firstOrNull {
            // Kotlin's lowercase() uses the invariant locale, so letters such as the Polish ż fold
            // the same way on every device. Only case is ignored: spaces, dashes and the ® sign
            // must match exactly. For example, the Test Automation Engineer nameEN uses an en
            // dash, so a query typed with a plain hyphen finds nothing there. Its namePL is also
            // different, so it cannot match on that side either.
            it.namePL.lowercase() == name.lowercase() || it.nameEN.lowercase() == name.lowercase()
        }
    }

    /**
     * Each entry gets all six arguments by name, and the order of the appends below sets the order
     * seen by both public methods. Reordering the entries changes the list order and which entry a
     * lookup returns when names are shared.
     */
    private fun createList(): List<MaterialModel> {
        // A mutable list is used so the entries can be added with += one by one. It is returned
        // under the read-only List type, so callers see no mutating methods.
        val list = mutableListOf<MaterialModel>()

        // Being appended first, this entry heads the listOfMaterials result and is checked first
        // by findMaterialByName. It fills all four link fields: two course pages on one host and
        // two certification documents elsewhere.
        list += MaterialModel(
            namePL = "ISTQB® Poziom Podstawowy",
            nameEN = "ISTQB® Foundation Level",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-ISTQB-Poziomu-Podstawowego-PL",
            courseContent = "http://edu.academy.example/egzamin/ISTQB_Poziom_Podstawowy",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/Foundation%20Level/CTFL-Syllabus-2018-GA.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/2-foundation-level-documents.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® Analityk Testowy - Poziom Zaawany",
            nameEN = "ISTQB® Advanced Level - Test Analyst",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-ISTQB-Poziomu-Zaawansowanego-Analityk-Testow-PL",
            courseContent = "http://edu.academy.example/egzamin/ISTQB_Poziom_Zaawansowany_Analityk_Testow",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB%20Syllabi/ISTQB_CTAL-TA_Syllabus_v3.1.1.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/75-advanced-level-test-analyst-v3-1.html"
        )

        // This Polish name has two spaces after the ® sign. Because matching is exact apart from
        // case, a Polish query with a single space misses it, while its nameEN can still be found
        // with normal spacing. The entry appended next has the same spacing.
        list += MaterialModel(
            namePL = "ISTQB®  Kierownik Testów - Poziom Zaawansowany",
            nameEN = "ISTQB® Advanced Level - Test Manager",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-ISTQB-Poziomu-Zaawansowanego-Kierownik-Testow-PL",
            courseContent = "http://edu.academy.example/egzamin/ISTQB_Poziom_Zaawansowany_Kierownik_Testow",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/Advanced%20Level/ISTQB_ALTM_2012.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/70-2012-advanced-level-test-manager.html"
        )

        list += MaterialModel(
            namePL = "ISTQB®  Techniczny Analityk Testowy - Poziom Zaawansowany",
            nameEN = "ISTQB® Advanced Level - Technical Test Analyst",
            courseSyllabus = "http://edu.academy.example/material/sylabus-istqb-poziomu-zaawansowanego-techniczny-analityk-testow-2021-v40-pl",
            courseContent = "http://edu.academy.example/egzamin/ISTQB_Poziom_Zaawansowany_Techniczny_Analityk_Testow",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/Advanced%20Level/Advanced%20Level%20Syllabus%202019%20Technical%20Test%20Analyst.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/77-advanced-level-technical-test-analyst-v4-0.html"
        )

        // Here nameEN uses an en dash, while most other English names in the list use a plain
        // hyphen, so queries must use the same dash to match.
        list += MaterialModel(
            namePL = "ISTQB® Inżynier Automatyzacji Testowania - Poziom Zaawansowany",
            nameEN = "ISTQB® Advanced Level – Test Automation Engineer",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-ISTQB-Poziomu-Zaawansowanego-Inzynier-Automatyzacji-Testowania-PL",
            courseContent = "http://edu.academy.example/egzamin/ISTQB-Inzynier-Automatyzacji-Testowania-Poziom-Zaawansowany",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/Advanced%20Level/Advanced-Test-Automation-Engineer-Syllabus-GA-2016.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/48-advanced-level-test-automation-engineer-documents.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® Tester Zwinny",
            nameEN = "ISTQB® Agile Tester",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-ISTQB-Tester-Zwinny-pl",
            courseContent = "http://edu.academy.example/egzamin/ISTQB-certyfikowany-Zwinny-Tester-egzamin",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/Agile%20Tester/agile-tester-syllabus_2014.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/5-foundation-level-agile-tester.html"
        )

        // namePL and nameEN are identical here, as in most entries from this one on. An English
        // query then matches on the first comparison and the second is never needed.
        list += MaterialModel(
            namePL = "ISTQB® Advanced Level – Security Tester",
            nameEN = "ISTQB® Advanced Level – Security Tester",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-ISTQB-Advanced-Level-Security-Tester-English",
            courseContent = "http://edu.academy.example/egzamin/ISTQB_Advanced_Level_Security_Tester",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/Advanced%20Level/Advanced_Security_Tester_Syllabus_-_GA_2016.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/46-advanced-level-security-tester.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® Model-Based Tester",
            nameEN = "ISTQB® Model-Based Tester",
            courseSyllabus =  "http://edu.academy.example/material/Sylabus-ISTQB-Model-Based-Tester-English",
            courseContent = "http://edu.academy.example/egzamin/ISTQB_Model_Based_Tester",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/istqb_ctfl-mbt_-_syllabus_-_2015_-_final.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/6-model-based-tester-extension-documents.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® Automotive Software Tester",
            nameEN = "ISTQB® Automotive Software Tester",
            courseSyllabus =  "http://edu.academy.example/material/Sylabus-Automotive-Software-Tester-en",
            courseContent =  "http://edu.academy.example/egzamin/ISTQB_Automotive_Software_Tester",
            certificationSyllabus = "https://www.istqb.org/documents/CTFL-AuT_Syllabus_2018.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/56-foundation-level-automotive-software-tester-documents.html"
        )

        // certificationSyllabus is the same string as in the Technical Test Analyst entry above.
        // This does not affect lookups, because only the two name fields are ever compared.
        list += MaterialModel(
            namePL = "ISTQB® Poziom Zaawansowany -Techniczny Tester Zwinny",
            nameEN = "ISTQB® Advanced Level Agile Technical Tester",
            courseSyllabus =  "http://edu.academy.example/material/sylabus-istqb-advanced-level-agile-technical-tester-en",
            courseContent =  "http://edu.academy.example/egzamin/istqb-advanced-level-agile-technical-tester",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/Advanced%20Level/Advanced%20Level%20Syllabus%202019%20Technical%20Test%20Analyst.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/65-advanced-level-agile-technical-tester.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® Foundation Level Acceptance Testing",
            nameEN = "ISTQB® Foundation Level Acceptance Testing",
            courseSyllabus =  "http://edu.academy.example/material/Sylabus-ISTQB-Foundation-Level-Acceptance-Testing-EN",
            courseContent =  "http://edu.academy.example/egzamin/ISTQB-Foundation-Level-Acceptance-Testing",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/ISTQB%20Acceptance%20Testing%20-%20Syllabus%20-%202019%20-%20GA.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/62-acceptance-testing.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® Foundation Level Mobile Application Testing",
            nameEN = "ISTQB® Foundation Level Mobile Application Testing",
            courseSyllabus =  "http://edu.academy.example/material/Sylabus-ISTQB-Foundation-Level-Mobile-Application-Testing-2019-EN",
            courseContent =  "http://edu.academy.example/egzamin/ISTQB-Foundation-Level-Mobile-Application-Testing",
            certificationSyllabus = "https://www.istqb.org/documents/ctfl-mat-syllabus-2019.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/61-mobile-application-testing.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® Foundation Level Usability Testing",
            nameEN = "ISTQB® Foundation Level Usability Testing",
            courseSyllabus =  "http://edu.academy.example/material/Sylabus-ISTQB-Usability-Testing-Specialist-FL-2018-EN",
            courseContent =  "http://edu.academy.example/egzamin/ISTQB-Foundation-Level-Usability-Testing",
            certificationSyllabus = "https://www.istqb.org/documents/ISTQB%20Usability%20Testing%20Specialist%20FL%20Syllabus%202018.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/58-usability-testing-documents.html"
        )

        list += MaterialModel(
            namePL = "ISTQB® AI Testing",
            nameEN = "ISTQB® AI Testing",
            courseSyllabus =  "http://edu.academy.example/material/certified-tester-ai-testing-syllabys-version-1",
            courseContent =  "http://edu.academy.example/egzamin/istqb-ai-testing",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/ISTQB/AI%20Testing/ISTQB_CT-AI_Syllabus_v1.0.pdf",
            certificationExamTemplate = "https://www.istqb.org/downloads/category/79-ai-testing.html"
        )

        // certificationExamTemplate is null here, and in the entry two further down as well. Every
        // such null is handed unchanged to whoever reads the model.
        list +=   MaterialModel(
            namePL =  "A4Q Design Thinking",
            nameEN = "A4Q Design Thinking",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-A4Q-Design-Thinking-EN",
            courseContent = "http://edu.academy.example/egzamin/A4Q-Design-Thinking",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/Design%20Thinking/DesignThinking_Syllabus_0-6-3_EN.pdf",
            certificationExamTemplate = null
        )

        // All six fields are set here, and the exam template points to a host that none of the
        // other entries use.
        list +=   MaterialModel(
            namePL =  "A4Q Selenium Tester - Foundation Level",
            nameEN = "A4Q Selenium Tester - Foundation Level",
            courseSyllabus = "http://edu.academy.example/material/sylabus-A4Q-selenium-tester-foundation-level-en",
            courseContent = "http://edu.academy.example/egzamin/A4Q_Selenium_Tester_Foundation_Level",
            certificationSyllabus = "https://www.gasq.org/files/content/rstqb/downloads/A4Q_SeleniumTesterFoundation_Syllabus%20V1.0.pdf",
            certificationExamTemplate = "https://free-braindumps.com/isqi/free-cset-f-braindumps.html"
        )

        list +=   MaterialModel(
            namePL =  "A4Q Testing Foundations 4 Developers",
            nameEN = "A4Q Testing Foundations 4 Developers",
            courseSyllabus = "http://edu.academy.example/material/syllabus-a4q-testing-foundations-4-developers-en",
            courseContent = "http://edu.academy.example/egzamin/a4q-testing-foundations-4-developers",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/A4Q/A4Q_TF4D_Lehrplan_v1_EN.pdf",
            certificationExamTemplate = null
        )

        // namePL and nameEN differ only in the level wording, so a query for either the Polish or
        // the English form returns this same entry.
        list +=   MaterialModel(
            namePL =  "IQBBA® Certified Business Analyst - Poziom Podstawowy",
            nameEN = "IQBBA® Certified Business Analyst - Foundation Level",
            courseSyllabus = "http://edu.academy.example/material/sylabus-iqbba-poziom-podstawowy-pl",
            courseContent = "http://edu.academy.example/egzamin/IQBBA-Poziom-Podstawowy",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/IQBBA/IQBBA%20by%20A4Q/Syllabi/IQBBA_CFLBA_Syllabus_v.3.0.pdf",
            certificationExamTemplate = "https://astqb.org/iqbba-business-analyst-certification-resources/"
        )

        // Only certificationSyllabus is set; both course links and the exam template are null. The
        // next entry has the same null pattern and exactly the same certificationSyllabus string,
        // so the two entries differ only in their names.
        list +=   MaterialModel(
            namePL =  "IQBBA® Certified Agile Business Analysis",
            nameEN = "IQBBA® Certified Agile Business Analysis",
            courseSyllabus = null,
            courseContent = null,
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/IQBBA/IQBBA%20by%20A4Q/Syllabi/Certified%20Business%20Analyst%20_AL_Syllabus_v1.0_2021.pdf",
            certificationExamTemplate = null
        )

        list +=   MaterialModel(
            namePL =  "IQBBA® Certified Business Analyst - Advanced Level",
            nameEN = "IQBBA® Certified Business Analyst - Advanced Level",
            courseSyllabus = null,
            courseContent = null,
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/IQBBA/IQBBA%20by%20A4Q/Syllabi/Certified%20Business%20Analyst%20_AL_Syllabus_v1.0_2021.pdf",
            certificationExamTemplate = null
        )

        // This starts four consecutive entries whose certificationExamTemplate is the same string.
        // Only this first one has a different Polish name. The three after it repeat their English
        // name as namePL.
        list +=   MaterialModel(
            namePL =  "IREB® Poziom Podstawowy",
            nameEN = "IREB® Foundation Level",
            courseSyllabus = "http://edu.academy.example/material/sylabus_IREB_Poziom_Podstawowy",
            courseContent = "http://edu.academy.example/egzamin/IREB_Poziom_Podstawowy",
            certificationSyllabus = "https://www.ireb.org/content/downloads/3-cpre-foundation-level-syllabus-3-0/cpre_foundationlevel_syllabus_en_v.3.0.1.pdf",
            certificationExamTemplate = "https://www.ireb.org/en/downloads/tag:exam"
        )


        list +=   MaterialModel(
            namePL =  "IREB® Advanced Level - Requirements Modeling",
            nameEN = "IREB® Advanced Level - Requirements Modeling",
            courseSyllabus = "http://edu.academy.example/material/Sylabus_IREB_Advanced_Level_Requirements_Modeling_EN",
            courseContent = "http://edu.academy.example/egzamin/IREB_Advanced_Level_Requirements_Modeling",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/IREB/IREB%20AL/ireb_cpre_syllabus_requirements-modeling_advanced_level_en_v2.2.pdf",
            certificationExamTemplate = "https://www.ireb.org/en/downloads/tag:exam"
        )

        // The word in courseSyllabus is spelled differently from the one in nameEN. Lookups still
        // work, because only names are compared and link strings never are.
        list +=   MaterialModel(
            namePL =  "IREB® Advanced Level - Requirements Management",
            nameEN = "IREB® Advanced Level - Requirements Management",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-IREB-Advanced-Level-Requirements-Managment-EN",
            courseContent = "http://edu.academy.example/egzamin/IREB-Advanced-Level-Requirements-Management",
            certificationSyllabus = "https://www.ireb.org/content/downloads/14-syllabus-cpre-advanced-level-requirements-management/syllabus-al-requirements-management-en-v1.1.pdf",
            certificationExamTemplate = "https://www.ireb.org/en/downloads/tag:exam"
        )

        list +=   MaterialModel(
            namePL =  "IREB® Advanced Level - Requirements Elicitation",
            nameEN = "IREB® Advanced Level - Requirements Elicitation",
            courseSyllabus = "http://edu.academy.example/material/Sylabus-IREB-Advanced-Level-Requirements-Elicitation-EN",
            courseContent = "http://edu.academy.example/egzamin/IREB-Advanced-Level-Requirements-Elicitation",
            certificationSyllabus = "https://www.gasq.org/files/content/gasq/downloads/certification/IREB/IREB%20AL/cpre_elicitation_al_syllabus_en_2.1.pdf",
            certificationExamTemplate = "https://www.ireb.org/en/downloads/tag:exam"
        )

        // Returns the list built above, holding the 24 entries in the order they were appended.
        // The list is created anew on every call and is never stored on the instance.
        return list
    }
}
