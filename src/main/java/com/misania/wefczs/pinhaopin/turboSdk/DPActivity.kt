package com.misania.wefczs.pinhaopin.turboSdk

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares nothing of its own and inherits all behaviour from AppCompatActivity unchanged.
 */
class DPActivity : AppCompatActivity()
