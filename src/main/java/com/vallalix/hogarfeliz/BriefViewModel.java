/*
 * Empty ViewModel with no state or methods of its own.
 */
package com.vallalix.hogarfeliz;

import androidx.lifecycle.ViewModel;

public class BriefViewModel extends ViewModel {

}
