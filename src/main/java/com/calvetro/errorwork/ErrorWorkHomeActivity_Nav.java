/*
 * Screen with no behavior of its own beyond the inherited finish-broadcast handling.
 */
package com.calvetro.errorwork;

import com.calvetro.ToolsBaseFragmentActivity;

public class ErrorWorkHomeActivity_Nav extends ToolsBaseFragmentActivity {
}
