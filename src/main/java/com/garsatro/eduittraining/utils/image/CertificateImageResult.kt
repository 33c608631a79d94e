/*
 * Pairs a certificate with whether saving its image succeeded.
 */
package com.garsatro.eduittraining.utils.image

import com.garsatro.eduittraining.database.userdb.Certificate

class CertificateImageResult(val certificate: Certificate, val result: Boolean)
