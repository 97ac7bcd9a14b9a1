/*
 * Bundles the avisos list and the publicidad list into one home content object.
 */
package com.ixnofen.app.data.remote.dto

data class HomeContentDto(
    val avisos: List<HomeAvisoDto>,
    val publicidad: List<HomeAdDto>
)
