/*
 * A raw ArrayList that carries an int variant, where one constructor fills it with a preset run of
 * field-name strings chosen by that variant. Lookups and removal by object check the variant
 * first: for variants 0 through 16, any argument that is not a String gets a miss (false or -1)
 * without a scan. Every other variant, including the 17 set by the capacity constructor, falls
 * through to plain ArrayList behaviour. Elements are added through the inherited methods, which
 * this class leaves untouched.
 */
package unnamed;

import java.util.ArrayList;

public final class ModuleFieldList extends ArrayList {

    /**
     * Fixed at construction, it picks the preset in the filling constructor and decides in the
     * overrides below whether non-String arguments are rejected.
     */
    public final int variant;

    /**
     * Starts empty with room for initialCapacity elements; variant 17 lies outside 0 to 16, so all
     * four overrides act like plain ArrayList here.
     */
    public ModuleFieldList(int initialCapacity) {
        super(initialCapacity);
        variant = 17;
    }

    /**
     * Starts empty with the default capacity and the given variant, so a variant from 0 to 16
     * gives an empty list that rejects non-String lookups.
     */
    public ModuleFieldList(int variant, char c) {
        super();
        this.variant = variant;
    }

    /**
     * Fills the list at once from the variant; for example, variant 9 yields eight names, with
     * "Account_Name" at index 0 and "Created_By" at index 7.
     */
    public ModuleFieldList(byte b, int variant) {
        super();
        this.variant = variant;
        // Variants 8, 9, 13 and 14 each have their own preset, and every other value, negative
        // ones included, gets the default preset of seven names.
        switch (this.variant) {
            case 8:
                // Variant 8 gives nine names, so size() is 9 and indexOf("Email") is 5.
                add("First_Name");
                add("Last_Name");
                add("Company");
                add("Industry");
                add("Designation");
                add("Email");
                add("Email_Opt_Out");
                add("Modified_Time");
                add("Created_By");
                break;
            case 9:
                // Variant 9 shares "Industry", "Modified_Time" and "Created_By" with variant 8,
                // but each list is built alone, so no name repeats within one list.
                add("Account_Name");
                add("Account_Type");
                add("Industry");
                add("Employees");
                add("Phone");
                add("Parent_Account");
                add("Modified_Time");
                add("Created_By");
                break;
            case 13:
                // Variant 13 gives seven names, with "Type" and "Status" at indexes 1 and 5.
                add("Campaign_Name");
                add("Type");
                add("Description");
                add("Start_Date");
                add("End_Date");
                add("Status");
                add("Num_sent");
                break;
            case 14:
                // Variant 14 gives eight names; "Status" is at index 4 here but at index 2 in the
                // default preset.
                add("Subject");
                add("Case_Number");
                add("Case_Origin");
                add("Type");
                add("Status");
                add("Account_Name");
                add("Deal_Name");
                add("Email");
                break;
            default:
                // The default preset, used for variant 10 for instance, holds seven names from
                // "Subject" to "Due_Date".
                add("Subject");
                add("Deal_Name");
                add("Status");
                add("Account_Name");
                add("Quote_Name");
                add("Carrier");
                add("Due_Date");
                break;
        }
    }

    /**
     * For variants 0 to 16, a non-String argument, null included, returns false without a scan;
     * the search itself is the inherited equals-based one.
     */
    @Override
    public final boolean contains(Object element) {
        // Each nested test peels off one value from 0 to 16, and each of those branches returns
        // the same String-only check; only a variant outside that range reaches the innermost
        // plain call.
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        if (variant != 4) {
                            if (variant != 5) {
                                if (variant != 6) {
                                    if (variant != 7) {
                                        if (variant != 8) {
                                            if (variant != 9) {
                                                if (variant != 10) {
                                                    if (variant != 11) {
                                                        if (variant != 12) {
                                                            if (variant != 13) {
                                                                if (variant != 14) {
                                                                    if (variant != 15) {
                                                                        if (variant != 16) {
                                                                            // Reached only for a variant below 0 or above 16,
                                                                            // such as 17; here contains(null) can be true if a
                                                                            // null element was added.
                                                                            return super.contains(element);
                                                                        }
                                                                        // For variant 16 the instanceof test runs first and
                                                                        // short-circuits, so contains(5) is false even if an
                                                                        // Integer 5 was added through add.
                                                                        return element instanceof String && super.contains(element);
                                                                    }
                                                                    return element instanceof String && super.contains(element);
                                                                }
                                                                // Variant 14 branch: the filled list answers true
                                                                // for "Case_Origin" and also for "Email", which it
                                                                // shares with variant 8.
                                                                return element instanceof String && super.contains(element);
                                                            }
                                                            return element instanceof String && super.contains(element);
                                                        }
                                                        return element instanceof String && super.contains(element);
                                                    }
                                                    return element instanceof String && super.contains(element);
                                                }
                                                return element instanceof String && super.contains(element);
                                            }
                                            // Variant 9 branch: on the filled list
                                            // contains("Phone") is true and contains("Email") is
                                            // false, since only the variant 8 and 14 presets hold
                                            // Email.
                                            return element instanceof String && super.contains(element);
                                        }
                                        return element instanceof String && super.contains(element);
                                    }
                                    return element instanceof String && super.contains(element);
                                }
                                return element instanceof String && super.contains(element);
                            }
                            return element instanceof String && super.contains(element);
                        }
                        return element instanceof String && super.contains(element);
                    }
                    return element instanceof String && super.contains(element);
                }
                return element instanceof String && super.contains(element);
            }
            return element instanceof String && super.contains(element);
        }
        // Variant 0 ends here with the same rule, so contains("Subject") on its empty list is
        // false, from the scan rather than from the type test.
        return element instanceof String && super.contains(element);
    }

    /**
     * An ArrayList never reports a negative size, so this comparison gives false for every list.
     */
    public final boolean hasNegativeSize() {
        return size() < 0;
    }

    /**
     * The split matches contains: variants 0 to 16 return -1 for any non-String argument, while
     * other variants search with the inherited method.
     */
    @Override
    public final int indexOf(Object element) {
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        if (variant != 4) {
                            if (variant != 5) {
                                if (variant != 6) {
                                    if (variant != 7) {
                                        if (variant != 8) {
                                            if (variant != 9) {
                                                if (variant != 10) {
                                                    if (variant != 11) {
                                                        if (variant != 12) {
                                                            if (variant != 13) {
                                                                if (variant != 14) {
                                                                    if (variant != 15) {
                                                                        if (variant != 16) {
                                                                            // For variant 17, indexOf(null) gives the index of
                                                                            // the first null element, or -1 when there is none.
                                                                            return super.indexOf(element);
                                                                        }
                                                                        // A String is looked up normally; with variant 16
                                                                        // and elements "a", "b", indexOf("b") is 1 and
                                                                        // indexOf(1) is -1.
                                                                        return element instanceof String ? super.indexOf(element) : -1;
                                                                    }
                                                                    return element instanceof String ? super.indexOf(element) : -1;
                                                                }
                                                                return element instanceof String ? super.indexOf(element) : -1;
                                                            }
                                                            return element instanceof String ? super.indexOf(element) : -1;
                                                        }
                                                        return element instanceof String ? super.indexOf(element) : -1;
                                                    }
                                                    return element instanceof String ? super.indexOf(element) : -1;
                                                }
                                                return element instanceof String ? super.indexOf(element) : -1;
                                            }
                                            return element instanceof String ? super.indexOf(element) : -1;
                                        }
                                        // Variant 8 branch: on the filled list
                                        // indexOf("Created_By") is 8, the last of its nine names.
                                        return element instanceof String ? super.indexOf(element) : -1;
                                    }
                                    return element instanceof String ? super.indexOf(element) : -1;
                                }
                                return element instanceof String ? super.indexOf(element) : -1;
                            }
                            return element instanceof String ? super.indexOf(element) : -1;
                        }
                        return element instanceof String ? super.indexOf(element) : -1;
                    }
                    return element instanceof String ? super.indexOf(element) : -1;
                }
                return element instanceof String ? super.indexOf(element) : -1;
            }
            return element instanceof String ? super.indexOf(element) : -1;
        }
        return element instanceof String ? super.indexOf(element) : -1;
    }

    /**
     * Mirrors indexOf but scans from the end; the two results differ only when the same String
     * occurs twice, which inherited add allows.
     */
    @Override
    public final int lastIndexOf(Object element) {
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        if (variant != 4) {
                            if (variant != 5) {
                                if (variant != 6) {
                                    if (variant != 7) {
                                        if (variant != 8) {
                                            if (variant != 9) {
                                                if (variant != 10) {
                                                    if (variant != 11) {
                                                        if (variant != 12) {
                                                            if (variant != 13) {
                                                                if (variant != 14) {
                                                                    if (variant != 15) {
                                                                        if (variant != 16) {
                                                                            // Other variants search the whole list backwards
                                                                            // with the inherited method, nulls included.
                                                                            return super.lastIndexOf(element);
                                                                        }
                                                                        // With variant 16 and elements "a", "b", "a",
                                                                        // lastIndexOf("a") is 2 while indexOf gives 0.
                                                                        return element instanceof String ? super.lastIndexOf(element) : -1;
                                                                    }
                                                                    return element instanceof String ? super.lastIndexOf(element) : -1;
                                                                }
                                                                return element instanceof String ? super.lastIndexOf(element) : -1;
                                                            }
                                                            return element instanceof String ? super.lastIndexOf(element) : -1;
                                                        }
                                                        return element instanceof String ? super.lastIndexOf(element) : -1;
                                                    }
                                                    return element instanceof String ? super.lastIndexOf(element) : -1;
                                                }
                                                return element instanceof String ? super.lastIndexOf(element) : -1;
                                            }
                                            return element instanceof String ? super.lastIndexOf(element) : -1;
                                        }
                                        // Variant 8 branch: the filled list has no repeats, so
                                        // lastIndexOf("Email") equals indexOf("Email"), and both
                                        // are 5.
                                        return element instanceof String ? super.lastIndexOf(element) : -1;
                                    }
                                    return element instanceof String ? super.lastIndexOf(element) : -1;
                                }
                                return element instanceof String ? super.lastIndexOf(element) : -1;
                            }
                            return element instanceof String ? super.lastIndexOf(element) : -1;
                        }
                        return element instanceof String ? super.lastIndexOf(element) : -1;
                    }
                    return element instanceof String ? super.lastIndexOf(element) : -1;
                }
                return element instanceof String ? super.lastIndexOf(element) : -1;
            }
            return element instanceof String ? super.lastIndexOf(element) : -1;
        }
        // Variant 0 follows the same rule, so a non-String argument gives -1 even if an equal
        // object is stored.
        return element instanceof String ? super.lastIndexOf(element) : -1;
    }


    /**
     * Only remove(Object) is overridden; remove(3) with an int literal binds to the inherited
     * remove(int) and deletes by position, bypassing the String test.
     */
    @Override
    public final boolean remove(Object element) {
        // As in the other overrides, variants 0 to 16 refuse non-String arguments, leave the list
        // unchanged and return false.
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        if (variant != 4) {
                            if (variant != 5) {
                                if (variant != 6) {
                                    if (variant != 7) {
                                        if (variant != 8) {
                                            if (variant != 9) {
                                                if (variant != 10) {
                                                    if (variant != 11) {
                                                        if (variant != 12) {
                                                            if (variant != 13) {
                                                                if (variant != 14) {
                                                                    if (variant != 15) {
                                                                        if (variant != 16) {
                                                                            // Outside 0 to 16, the inherited remove deletes the
                                                                            // first element equal to the argument, null
                                                                            // included, and reports whether one was found.
                                                                            return super.remove(element);
                                                                        }
                                                                        // Variant 16: remove("a") on "a", "b", "a" deletes
                                                                        // only the first "a", leaving "b", "a".
                                                                        return element instanceof String && super.remove(element);
                                                                    }
                                                                    return element instanceof String && super.remove(element);
                                                                }
                                                                return element instanceof String && super.remove(element);
                                                            }
                                                            return element instanceof String && super.remove(element);
                                                        }
                                                        return element instanceof String && super.remove(element);
                                                    }
                                                    return element instanceof String && super.remove(element);
                                                }
                                                return element instanceof String && super.remove(element);
                                            }
                                            // Variant 9 branch: removing "Phone" from the filled
                                            // list moves "Parent_Account" from index 5 to index 4
                                            // and leaves seven names.
                                            return element instanceof String && super.remove(element);
                                        }
                                        return element instanceof String && super.remove(element);
                                    }
                                    return element instanceof String && super.remove(element);
                                }
                                return element instanceof String && super.remove(element);
                            }
                            return element instanceof String && super.remove(element);
                        }
                        return element instanceof String && super.remove(element);
                    }
                    return element instanceof String && super.remove(element);
                }
                return element instanceof String && super.remove(element);
            }
            return element instanceof String && super.remove(element);
        }
        // Variant 0 branch: remove(Integer.valueOf(3)) lands here as an Object call and returns
        // false without touching the list.
        return element instanceof String && super.remove(element);
    }
}
