/*
 * Holds the text of a single form field, which defaults to an empty string. Equality and hashing
 * depend only on that text, so two instances with the same text are equal and hash alike, and
 * clone returns a new instance that is equal to the source.
 */
package com.zoho.creator.framework.model.components.form.model

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class TextFieldValue : FormFieldValue {

      var value:String = ""

      constructor(value:String){
          this.value = value
      }

      constructor(){
          this.value = ""
      }

      fun equals(textFieldValue:TextFieldValue):Boolean{
          if(value.equals(textFieldValue.value)){
              return true
          }
          return false
      }

      override fun toString(): String {
          return this.value
      }

      fun clone(): TextFieldValue {
          return TextFieldValue(this.value)
      }

      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          // The exact class check means another FormFieldValue type holding the same text is never
          // equal to this one.
          if (other == null || this::class != other::class) return false

          other as TextFieldValue

          if (value != other.value) return false

          return true
      }

      override fun hashCode(): Int {
          return value.hashCode()
      }

      companion object
}
