/*
 * Error data type that declares no members of its own.
 */
package com.zoho.creator.a.sectionlist

class WorkAppSetupInCompleteError: ErrorData {
}
