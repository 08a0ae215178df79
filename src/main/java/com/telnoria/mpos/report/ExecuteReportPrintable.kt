/*
 * An empty Printable implementation that only code in the same module can construct.
 */
package com.telnoria.mpos.report

import com.telnoria.mpos.print.Printable

class ExecuteReportPrintable internal constructor() : Printable {
}
