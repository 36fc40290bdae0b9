/*
 * Builds a fixed table of countries when the class loads: a static initializer fills the shared
 * countries list with one CountryFlagInfo per territory. Each entry is made from three strings: a
 * lowercase two-letter region code, an English display name that often carries a native-script
 * name in parentheses, and a dial code with a leading plus. The class is abstract and declares no
 * other members, so the list is reached only through the class itself. The JVM runs the
 * initializer once, before any read of the field completes, so readers never see a partly filled
 * list. Entries keep insertion order, which runs by English name from Afghanistan to Zimbabwe and
 * then one last entry.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CountryDialCodes {
    /**
     * The list is a raw ArrayList, so elements come out as Object and callers must cast them to
     * CountryFlagInfo. The final modifier fixes only the reference; the list itself stays
     * modifiable, so any code that adds, removes or sorts it changes what every other reader sees.
     * After initialization it holds 243 entries, at indexes 0 through 242.
     */
    public static final ArrayList countries = new ArrayList();

    static {
        // Each add appends to the end, so the order of these lines is the order of the list:
        // Afghanistan lands at index 0 and each following line at the next index. The arguments go
        // in the order region code, display name, dial code. All three are strings, so swapping
        // two of them still compiles, and new lines must keep the same order.
        countries.add(new CountryFlagInfo("af", "Afghanistan (\u202b\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646\u202c\u200e)", "+93"));
        countries.add(new CountryFlagInfo("al", "Albania (Shqip\u00ebri)", "+355"));
        countries.add(new CountryFlagInfo("dz", "Algeria (\u202b\u0627\u0644\u062c\u0632\u0627\u0626\u0631\u202c\u200e)", "+213"));
        // Codes in the +1 zone are written as one run of digits, so "+1684" is "+1" followed
        // directly by the digits 684 with no space or dash. A plain prefix test for "+1" therefore
        // matches this entry as well as the United States, Canada and every other entry whose code
        // starts with "+1". Exact string comparison tells them apart.
        countries.add(new CountryFlagInfo("as", "American Samoa", "+1684"));
        countries.add(new CountryFlagInfo("ad", "Andorra", "+376"));
        countries.add(new CountryFlagInfo("ao", "Angola", "+244"));
        countries.add(new CountryFlagInfo("ai", "Anguilla", "+1264"));
        countries.add(new CountryFlagInfo("ag", "Antigua and Barbuda", "+1268"));
        countries.add(new CountryFlagInfo("ar", "Argentina", "+54"));
        countries.add(new CountryFlagInfo("am", "Armenia (\u0540\u0561\u0575\u0561\u057d\u057f\u0561\u0576)", "+374"));
        countries.add(new CountryFlagInfo("aw", "Aruba", "+297"));
        // "+61" also appears on Christmas Island and on the Cocos (Keeling) Islands further down,
        // so a dial code alone does not pick out one entry here. If code scans for the first
        // match, Australia wins because it comes first.
        countries.add(new CountryFlagInfo("au", "Australia", "+61"));
        countries.add(new CountryFlagInfo("at", "Austria (\u00d6sterreich)", "+43"));
        countries.add(new CountryFlagInfo("az", "Azerbaijan (Az\u0259rbaycan)", "+994"));
        countries.add(new CountryFlagInfo("bs", "Bahamas", "+1242"));
        // Right-to-left native names are wrapped in the Unicode right-to-left embedding control
        // and the pop directional formatting control, and then followed by a left-to-right mark.
        // This keeps the closing parenthesis after the native name when the whole string is laid
        // out left to right. New right-to-left names should use the same wrapping.
        countries.add(new CountryFlagInfo("bh", "Bahrain (\u202b\u0627\u0644\u0628\u062d\u0631\u064a\u0646\u202c\u200e)", "+973"));
        countries.add(new CountryFlagInfo("bd", "Bangladesh (\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6)", "+880"));
        countries.add(new CountryFlagInfo("bb", "Barbados", "+1246"));
        countries.add(new CountryFlagInfo("by", "Belarus (\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u044c)", "+375"));
        countries.add(new CountryFlagInfo("be", "Belgium (Belgi\u00eb)", "+32"));
        countries.add(new CountryFlagInfo("bz", "Belize", "+501"));
        countries.add(new CountryFlagInfo("bj", "Benin (B\u00e9nin)", "+229"));
        countries.add(new CountryFlagInfo("bm", "Bermuda", "+1441"));
        countries.add(new CountryFlagInfo("bt", "Bhutan (\u0f60\u0f56\u0fb2\u0f74\u0f42)", "+975"));
        countries.add(new CountryFlagInfo("bo", "Bolivia", "+591"));
        countries.add(new CountryFlagInfo("ba", "Bosnia and Herzegovina (\u0411\u043e\u0441\u043d\u0430 \u0438 \u0425\u0435\u0440\u0446\u0435\u0433\u043e\u0432\u0438\u043d\u0430)", "+387"));
        countries.add(new CountryFlagInfo("bw", "Botswana", "+267"));
        countries.add(new CountryFlagInfo("br", "Brazil (Brasil)", "+55"));
        countries.add(new CountryFlagInfo("io", "British Indian Ocean Territory", "+246"));
        countries.add(new CountryFlagInfo("vg", "British Virgin Islands", "+1284"));
        countries.add(new CountryFlagInfo("bn", "Brunei", "+673"));
        countries.add(new CountryFlagInfo("bg", "Bulgaria (\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f)", "+359"));
        countries.add(new CountryFlagInfo("bf", "Burkina Faso", "+226"));
        countries.add(new CountryFlagInfo("bi", "Burundi (Uburundi)", "+257"));
        countries.add(new CountryFlagInfo("kh", "Cambodia (\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6)", "+855"));
        countries.add(new CountryFlagInfo("cm", "Cameroon (Cameroun)", "+237"));
        // Four entries carry exactly "+1": Canada, the Dominican Republic, Puerto Rico and the
        // United States. Lookups by dial code cannot tell these apart, and a scan that stops at
        // the first equal code reaches Canada, because it is the first of them in list order.
        countries.add(new CountryFlagInfo("ca", "Canada", "+1"));
        countries.add(new CountryFlagInfo("cv", "Cape Verde (Kabu Verdi)", "+238"));
        // "+599" is shared with Curaçao, which appears further down. Like every duplicated dial
        // code in this table, only the region code or the display name can tell the two entries
        // apart.
        countries.add(new CountryFlagInfo("bq", "Caribbean Netherlands", "+599"));
        countries.add(new CountryFlagInfo("ky", "Cayman Islands", "+1345"));
        countries.add(new CountryFlagInfo("cf", "Central African Republic (R\u00e9publique centrafricaine)", "+236"));
        countries.add(new CountryFlagInfo("td", "Chad (Tchad)", "+235"));
        countries.add(new CountryFlagInfo("cl", "Chile", "+56"));
        countries.add(new CountryFlagInfo("cn", "China (\u4e2d\u56fd)", "+86"));
        countries.add(new CountryFlagInfo("cx", "Christmas Island", "+61"));
        countries.add(new CountryFlagInfo("cc", "Cocos (Keeling) Islands", "+61"));
        countries.add(new CountryFlagInfo("co", "Colombia", "+57"));
        countries.add(new CountryFlagInfo("km", "Comoros (\u202b\u062c\u0632\u0631 \u0627\u0644\u0642\u0645\u0631\u202c\u200e)", "+269"));
        countries.add(new CountryFlagInfo("cd", "Congo (DRC) (Jamhuri ya Kidemokrasia ya Kongo)", "+243"));
        countries.add(new CountryFlagInfo("cg", "Congo (Republic) (Congo-Brazzaville)", "+242"));
        countries.add(new CountryFlagInfo("ck", "Cook Islands", "+682"));
        countries.add(new CountryFlagInfo("cr", "Costa Rica", "+506"));
        countries.add(new CountryFlagInfo("ci", "C\u00f4te d\u2019Ivoire", "+225"));
        countries.add(new CountryFlagInfo("hr", "Croatia (Hrvatska)", "+385"));
        countries.add(new CountryFlagInfo("cu", "Cuba", "+53"));
        countries.add(new CountryFlagInfo("cw", "Cura\u00e7ao", "+599"));
        countries.add(new CountryFlagInfo("cy", "Cyprus (\u039a\u03cd\u03c0\u03c1\u03bf\u03c2)", "+357"));
        countries.add(new CountryFlagInfo("cz", "Czech Republic (\u010cesk\u00e1 republika)", "+420"));
        countries.add(new CountryFlagInfo("dk", "Denmark (Danmark)", "+45"));
        countries.add(new CountryFlagInfo("dj", "Djibouti", "+253"));
        countries.add(new CountryFlagInfo("dm", "Dominica", "+1767"));
        countries.add(new CountryFlagInfo("do", "Dominican Republic (Rep\u00fablica Dominicana)", "+1"));
        countries.add(new CountryFlagInfo("ec", "Ecuador", "+593"));
        countries.add(new CountryFlagInfo("eg", "Egypt (\u202b\u0645\u0635\u0631\u202c\u200e)", "+20"));
        countries.add(new CountryFlagInfo("sv", "El Salvador", "+503"));
        countries.add(new CountryFlagInfo("gq", "Equatorial Guinea (Guinea Ecuatorial)", "+240"));
        countries.add(new CountryFlagInfo("er", "Eritrea", "+291"));
        countries.add(new CountryFlagInfo("ee", "Estonia (Eesti)", "+372"));
        countries.add(new CountryFlagInfo("et", "Ethiopia", "+251"));
        countries.add(new CountryFlagInfo("fk", "Falkland Islands (Islas Malvinas)", "+500"));
        countries.add(new CountryFlagInfo("fo", "Faroe Islands (F\u00f8royar)", "+298"));
        countries.add(new CountryFlagInfo("fj", "Fiji", "+679"));
        countries.add(new CountryFlagInfo("fi", "Finland (Suomi)", "+358"));
        countries.add(new CountryFlagInfo("fr", "France", "+33"));
        countries.add(new CountryFlagInfo("gf", "French Guiana (Guyane fran\u00e7aise)", "+594"));
        countries.add(new CountryFlagInfo("pf", "French Polynesia (Polyn\u00e9sie fran\u00e7aise)", "+689"));
        countries.add(new CountryFlagInfo("ga", "Gabon", "+241"));
        countries.add(new CountryFlagInfo("gm", "Gambia", "+220"));
        countries.add(new CountryFlagInfo("ge", "Georgia (\u10e1\u10d0\u10e5\u10d0\u10e0\u10d7\u10d5\u10d4\u10da\u10dd)", "+995"));
        countries.add(new CountryFlagInfo("de", "Germany (Deutschland)", "+49"));
        countries.add(new CountryFlagInfo("gh", "Ghana (Gaana)", "+233"));
        countries.add(new CountryFlagInfo("gi", "Gibraltar", "+350"));
        countries.add(new CountryFlagInfo("gr", "Greece (\u0395\u03bb\u03bb\u03ac\u03b4\u03b1)", "+30"));
        countries.add(new CountryFlagInfo("gl", "Greenland (Kalaallit Nunaat)", "+299"));
        countries.add(new CountryFlagInfo("gd", "Grenada", "+1473"));
        // "+590" is shared by three entries: Guadeloupe, Saint Barthélemy and Saint Martin.
        // Guadeloupe comes first of them in list order.
        countries.add(new CountryFlagInfo("gp", "Guadeloupe", "+590"));
        countries.add(new CountryFlagInfo("gu", "Guam", "+1671"));
        countries.add(new CountryFlagInfo("gt", "Guatemala", "+502"));
        // "+44" appears four times: Guernsey, the Isle of Man, Jersey and the United Kingdom.
        // Because the list runs by English name, Guernsey is the first of them and the United
        // Kingdom the last, so a first-match scan for "+44" returns Guernsey.
        countries.add(new CountryFlagInfo("gg", "Guernsey", "+44"));
        countries.add(new CountryFlagInfo("gn", "Guinea (Guin\u00e9e)", "+224"));
        countries.add(new CountryFlagInfo("gw", "Guinea-Bissau (Guin\u00e9 Bissau)", "+245"));
        countries.add(new CountryFlagInfo("gy", "Guyana", "+592"));
        countries.add(new CountryFlagInfo("ht", "Haiti", "+509"));
        countries.add(new CountryFlagInfo("hn", "Honduras", "+504"));
        countries.add(new CountryFlagInfo("hk", "Hong Kong (\u9999\u6e2f)", "+852"));
        countries.add(new CountryFlagInfo("hu", "Hungary (Magyarorsz\u00e1g)", "+36"));
        countries.add(new CountryFlagInfo("is", "Iceland (\u00cdsland)", "+354"));
        countries.add(new CountryFlagInfo("in", "India (\u092d\u093e\u0930\u0924)", "+91"));
        countries.add(new CountryFlagInfo("id", "Indonesia", "+62"));
        countries.add(new CountryFlagInfo("ir", "Iran (\u202b\u0627\u06cc\u0631\u0627\u0646\u202c\u200e)", "+98"));
        countries.add(new CountryFlagInfo("iq", "Iraq (\u202b\u0627\u0644\u0639\u0631\u0627\u0642\u202c\u200e)", "+964"));
        countries.add(new CountryFlagInfo("ie", "Ireland", "+353"));
        countries.add(new CountryFlagInfo("im", "Isle of Man", "+44"));
        countries.add(new CountryFlagInfo("il", "Israel (\u202b\u05d9\u05e9\u05e8\u05d0\u05dc\u202c\u200e)", "+972"));
        // "+39" is also used for Vatican City, near the end of the list. Italy, at the earlier
        // index, is the one a first-match scan finds.
        countries.add(new CountryFlagInfo("it", "Italy (Italia)", "+39"));
        countries.add(new CountryFlagInfo("jm", "Jamaica", "+1876"));
        countries.add(new CountryFlagInfo("jp", "Japan (\u65e5\u672c)", "+81"));
        countries.add(new CountryFlagInfo("je", "Jersey", "+44"));
        countries.add(new CountryFlagInfo("jo", "Jordan (\u202b\u0627\u0644\u0623\u0631\u062f\u0646\u202c\u200e)", "+962"));
        // "+7" is shared with Russia. Kazakhstan comes earlier by name, so it is the entry a
        // first-match scan on "+7" returns.
        countries.add(new CountryFlagInfo("kz", "Kazakhstan (\u041a\u0430\u0437\u0430\u0445\u0441\u0442\u0430\u043d)", "+7"));
        countries.add(new CountryFlagInfo("ke", "Kenya", "+254"));
        countries.add(new CountryFlagInfo("ki", "Kiribati", "+686"));
        // Region codes here are all lowercase. Code elsewhere that compares them with
        // String.equals against an uppercase code, such as one from Locale.getCountry(), would
        // find no match unless it lowercases the code first or compares case-insensitively.
        countries.add(new CountryFlagInfo("xk", "Kosovo", "+383"));
        countries.add(new CountryFlagInfo("kw", "Kuwait (\u202b\u0627\u0644\u0643\u0648\u064a\u062a\u202c\u200e)", "+965"));
        countries.add(new CountryFlagInfo("kg", "Kyrgyzstan (\u041a\u044b\u0440\u0433\u044b\u0437\u0441\u0442\u0430\u043d)", "+996"));
        countries.add(new CountryFlagInfo("la", "Laos (\u0ea5\u0eb2\u0ea7)", "+856"));
        countries.add(new CountryFlagInfo("lv", "Latvia (Latvija)", "+371"));
        countries.add(new CountryFlagInfo("lb", "Lebanon (\u202b\u0644\u0628\u0646\u0627\u0646\u202c\u200e)", "+961"));
        countries.add(new CountryFlagInfo("ls", "Lesotho", "+266"));
        countries.add(new CountryFlagInfo("lr", "Liberia", "+231"));
        countries.add(new CountryFlagInfo("ly", "Libya (\u202b\u0644\u064a\u0628\u064a\u0627\u202c\u200e)", "+218"));
        countries.add(new CountryFlagInfo("li", "Liechtenstein", "+423"));
        countries.add(new CountryFlagInfo("lt", "Lithuania (Lietuva)", "+370"));
        countries.add(new CountryFlagInfo("lu", "Luxembourg", "+352"));
        countries.add(new CountryFlagInfo("mo", "Macau (\u6fb3\u9580)", "+853"));
        countries.add(new CountryFlagInfo("mk", "Macedonia (FYROM) (\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0438\u0458\u0430)", "+389"));
        countries.add(new CountryFlagInfo("mg", "Madagascar (Madagasikara)", "+261"));
        countries.add(new CountryFlagInfo("mw", "Malawi", "+265"));
        countries.add(new CountryFlagInfo("my", "Malaysia", "+60"));
        countries.add(new CountryFlagInfo("mv", "Maldives", "+960"));
        countries.add(new CountryFlagInfo("ml", "Mali", "+223"));
        countries.add(new CountryFlagInfo("mt", "Malta", "+356"));
        countries.add(new CountryFlagInfo("mh", "Marshall Islands", "+692"));
        countries.add(new CountryFlagInfo("mq", "Martinique", "+596"));
        countries.add(new CountryFlagInfo("mr", "Mauritania (\u202b\u0645\u0648\u0631\u064a\u062a\u0627\u0646\u064a\u0627\u202c\u200e)", "+222"));
        countries.add(new CountryFlagInfo("mu", "Mauritius (Moris)", "+230"));
        // "+262" is shared with Réunion, which sorts later by its English name.
        countries.add(new CountryFlagInfo("yt", "Mayotte", "+262"));
        countries.add(new CountryFlagInfo("mx", "Mexico (M\u00e9xico)", "+52"));
        countries.add(new CountryFlagInfo("fm", "Micronesia", "+691"));
        countries.add(new CountryFlagInfo("md", "Moldova (Republica Moldova)", "+373"));
        countries.add(new CountryFlagInfo("mc", "Monaco", "+377"));
        countries.add(new CountryFlagInfo("mn", "Mongolia (\u041c\u043e\u043d\u0433\u043e\u043b)", "+976"));
        countries.add(new CountryFlagInfo("me", "Montenegro (Crna Gora)", "+382"));
        countries.add(new CountryFlagInfo("ms", "Montserrat", "+1664"));
        // "+212" is shared with Western Sahara near the end of the list. Morocco is the earlier of
        // the two.
        countries.add(new CountryFlagInfo("ma", "Morocco (\u202b\u0627\u0644\u0645\u063a\u0631\u0628\u202c\u200e)", "+212"));
        countries.add(new CountryFlagInfo("mz", "Mozambique (Mo\u00e7ambique)", "+258"));
        countries.add(new CountryFlagInfo("mm", "Myanmar (Burma) (\u1019\u103c\u1014\u103a\u1019\u102c)", "+95"));
        countries.add(new CountryFlagInfo("na", "Namibia (Namibi\u00eb)", "+264"));
        countries.add(new CountryFlagInfo("nr", "Nauru", "+674"));
        countries.add(new CountryFlagInfo("np", "Nepal (\u0928\u0947\u092a\u093e\u0932)", "+977"));
        countries.add(new CountryFlagInfo("nl", "Netherlands (Nederland)", "+31"));
        countries.add(new CountryFlagInfo("nc", "New Caledonia (Nouvelle-Cal\u00e9donie)", "+687"));
        countries.add(new CountryFlagInfo("nz", "New Zealand", "+64"));
        countries.add(new CountryFlagInfo("ni", "Nicaragua", "+505"));
        countries.add(new CountryFlagInfo("ne", "Niger (Nijar)", "+227"));
        countries.add(new CountryFlagInfo("ng", "Nigeria", "+234"));
        countries.add(new CountryFlagInfo("nu", "Niue", "+683"));
        countries.add(new CountryFlagInfo("nf", "Norfolk Island", "+672"));
        countries.add(new CountryFlagInfo("kp", "North Korea (\uc870\uc120 \ubbfc\uc8fc\uc8fc\uc758 \uc778\ubbfc \uacf5\ud654\uad6d)", "+850"));
        countries.add(new CountryFlagInfo("mp", "Northern Mariana Islands", "+1670"));
        // "+47" is shared with Svalbard and Jan Mayen, which comes later in the list.
        countries.add(new CountryFlagInfo("no", "Norway (Norge)", "+47"));
        countries.add(new CountryFlagInfo("om", "Oman (\u202b\u0639\u064f\u0645\u0627\u0646\u202c\u200e)", "+968"));
        countries.add(new CountryFlagInfo("pk", "Pakistan (\u202b\u067e\u0627\u06a9\u0633\u062a\u0627\u0646\u202c\u200e)", "+92"));
        countries.add(new CountryFlagInfo("pw", "Palau", "+680"));
        countries.add(new CountryFlagInfo("ps", "Palestine (\u202b\u0641\u0644\u0633\u0637\u064a\u0646\u202c\u200e)", "+970"));
        countries.add(new CountryFlagInfo("pa", "Panama (Panam\u00e1)", "+507"));
        countries.add(new CountryFlagInfo("pg", "Papua New Guinea", "+675"));
        countries.add(new CountryFlagInfo("py", "Paraguay", "+595"));
        countries.add(new CountryFlagInfo("pe", "Peru (Per\u00fa)", "+51"));
        countries.add(new CountryFlagInfo("ph", "Philippines", "+63"));
        countries.add(new CountryFlagInfo("pl", "Poland (Polska)", "+48"));
        countries.add(new CountryFlagInfo("pt", "Portugal", "+351"));
        // Puerto Rico is stored with the bare "+1", not a four-digit code, so by dial code it
        // cannot be told apart from Canada, the Dominican Republic or the United States.
        countries.add(new CountryFlagInfo("pr", "Puerto Rico", "+1"));
        countries.add(new CountryFlagInfo("qa", "Qatar (\u202b\u0642\u0637\u0631\u202c\u200e)", "+974"));
        countries.add(new CountryFlagInfo("re", "R\u00e9union (La R\u00e9union)", "+262"));
        countries.add(new CountryFlagInfo("ro", "Romania (Rom\u00e2nia)", "+40"));
        countries.add(new CountryFlagInfo("ru", "Russia (\u0420\u043e\u0441\u0441\u0438\u044f)", "+7"));
        countries.add(new CountryFlagInfo("rw", "Rwanda", "+250"));
        // This is the second of the three "+590" entries, after Guadeloupe and before Saint
        // Martin.
        countries.add(new CountryFlagInfo("bl", "Saint Barth\u00e9lemy (Saint-Barth\u00e9lemy)", "+590"));
        countries.add(new CountryFlagInfo("sh", "Saint Helena", "+290"));
        countries.add(new CountryFlagInfo("kn", "Saint Kitts and Nevis", "+1869"));
        countries.add(new CountryFlagInfo("lc", "Saint Lucia", "+1758"));
        countries.add(new CountryFlagInfo("mf", "Saint Martin (Saint-Martin (partie fran\u00e7aise))", "+590"));
        countries.add(new CountryFlagInfo("pm", "Saint Pierre and Miquelon (Saint-Pierre-et-Miquelon)", "+508"));
        countries.add(new CountryFlagInfo("vc", "Saint Vincent and the Grenadines", "+1784"));
        countries.add(new CountryFlagInfo("ws", "Samoa", "+685"));
        countries.add(new CountryFlagInfo("sm", "San Marino", "+378"));
        countries.add(new CountryFlagInfo("st", "S\u00e3o Tom\u00e9 and Pr\u00edncipe (S\u00e3o Tom\u00e9 e Pr\u00edncipe)", "+239"));
        countries.add(new CountryFlagInfo("sa", "Saudi Arabia (\u202b\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629\u202c\u200e)", "+966"));
        countries.add(new CountryFlagInfo("sn", "Senegal (S\u00e9n\u00e9gal)", "+221"));
        countries.add(new CountryFlagInfo("rs", "Serbia (\u0421\u0440\u0431\u0438\u0458\u0430)", "+381"));
        countries.add(new CountryFlagInfo("sc", "Seychelles", "+248"));
        countries.add(new CountryFlagInfo("sl", "Sierra Leone", "+232"));
        countries.add(new CountryFlagInfo("sg", "Singapore", "+65"));
        // Like the other four-digit codes in the +1 zone, "+1721" also begins with the string
        // "+1". Any prefix match must compare the full code string, or this entry will be mixed up
        // with the bare "+1" entries.
        countries.add(new CountryFlagInfo("sx", "Sint Maarten", "+1721"));
        countries.add(new CountryFlagInfo("sk", "Slovakia (Slovensko)", "+421"));
        countries.add(new CountryFlagInfo("si", "Slovenia (Slovenija)", "+386"));
        countries.add(new CountryFlagInfo("sb", "Solomon Islands", "+677"));
        countries.add(new CountryFlagInfo("so", "Somalia (Soomaaliya)", "+252"));
        countries.add(new CountryFlagInfo("za", "South Africa", "+27"));
        countries.add(new CountryFlagInfo("kr", "South Korea (\ub300\ud55c\ubbfc\uad6d)", "+82"));
        countries.add(new CountryFlagInfo("ss", "South Sudan (\u202b\u062c\u0646\u0648\u0628 \u0627\u0644\u0633\u0648\u062f\u0627\u0646\u202c\u200e)", "+211"));
        countries.add(new CountryFlagInfo("es", "Spain (Espa\u00f1a)", "+34"));
        countries.add(new CountryFlagInfo("lk", "Sri Lanka (\u0dc1\u0dca\u200d\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf\u0dc0)", "+94"));
        countries.add(new CountryFlagInfo("sd", "Sudan (\u202b\u0627\u0644\u0633\u0648\u062f\u0627\u0646\u202c\u200e)", "+249"));
        countries.add(new CountryFlagInfo("sr", "Suriname", "+597"));
        // This is the later of the two "+47" entries. Norway comes before it.
        countries.add(new CountryFlagInfo("sj", "Svalbard and Jan Mayen", "+47"));
        countries.add(new CountryFlagInfo("sz", "Swaziland", "+268"));
        countries.add(new CountryFlagInfo("se", "Sweden (Sverige)", "+46"));
        countries.add(new CountryFlagInfo("ch", "Switzerland (Schweiz)", "+41"));
        countries.add(new CountryFlagInfo("sy", "Syria (\u202b\u0633\u0648\u0631\u064a\u0627\u202c\u200e)", "+963"));
        countries.add(new CountryFlagInfo("tw", "Taiwan (\u53f0\u7063)", "+886"));
        countries.add(new CountryFlagInfo("tj", "Tajikistan", "+992"));
        countries.add(new CountryFlagInfo("tz", "Tanzania", "+255"));
        countries.add(new CountryFlagInfo("th", "Thailand (\u0e44\u0e17\u0e22)", "+66"));
        countries.add(new CountryFlagInfo("tl", "Timor-Leste", "+670"));
        countries.add(new CountryFlagInfo("tg", "Togo", "+228"));
        countries.add(new CountryFlagInfo("tk", "Tokelau", "+690"));
        countries.add(new CountryFlagInfo("to", "Tonga", "+676"));
        // "+1868" is another +1-zone code stored as a single string. Its length of five
        // characters, not two, is what separates it from the bare "+1" entries.
        countries.add(new CountryFlagInfo("tt", "Trinidad and Tobago", "+1868"));
        countries.add(new CountryFlagInfo("tn", "Tunisia (\u202b\u062a\u0648\u0646\u0633\u202c\u200e)", "+216"));
        countries.add(new CountryFlagInfo("tr", "Turkey (T\u00fcrkiye)", "+90"));
        countries.add(new CountryFlagInfo("tm", "Turkmenistan", "+993"));
        countries.add(new CountryFlagInfo("tc", "Turks and Caicos Islands", "+1649"));
        countries.add(new CountryFlagInfo("tv", "Tuvalu", "+688"));
        countries.add(new CountryFlagInfo("vi", "U.S. Virgin Islands", "+1340"));
        countries.add(new CountryFlagInfo("ug", "Uganda", "+256"));
        countries.add(new CountryFlagInfo("ua", "Ukraine (\u0423\u043a\u0440\u0430\u0457\u043d\u0430)", "+380"));
        countries.add(new CountryFlagInfo("ae", "United Arab Emirates (\u202b\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629\u202c\u200e)", "+971"));
        countries.add(new CountryFlagInfo("gb", "United Kingdom", "+44"));
        // The United States is the last of the four exact "+1" entries. Since the list is ordered
        // by name and not keyed by dial code, it is never the first match for "+1".
        countries.add(new CountryFlagInfo("us", "United States", "+1"));
        countries.add(new CountryFlagInfo("uy", "Uruguay", "+598"));
        countries.add(new CountryFlagInfo("uz", "Uzbekistan (O\u02bbzbekiston)", "+998"));
        countries.add(new CountryFlagInfo("vu", "Vanuatu", "+678"));
        // This is the later of the two "+39" entries, after Italy.
        countries.add(new CountryFlagInfo("va", "Vatican City (Citt\u00e0 del Vaticano)", "+39"));
        countries.add(new CountryFlagInfo("ve", "Venezuela", "+58"));
        countries.add(new CountryFlagInfo("vn", "Vietnam (Vi\u1ec7t Nam)", "+84"));
        countries.add(new CountryFlagInfo("wf", "Wallis and Futuna", "+681"));
        // This is the later of the two "+212" entries, after Morocco.
        countries.add(new CountryFlagInfo("eh", "Western Sahara (\u202b\u0627\u0644\u0635\u062d\u0631\u0627\u0621 \u0627\u0644\u063a\u0631\u0628\u064a\u0629\u202c\u200e)", "+212"));
        countries.add(new CountryFlagInfo("ye", "Yemen (\u202b\u0627\u0644\u064a\u0645\u0646\u202c\u200e)", "+967"));
        countries.add(new CountryFlagInfo("zm", "Zambia", "+260"));
        countries.add(new CountryFlagInfo("zw", "Zimbabwe", "+263"));
        // The Åland Islands entry is appended after Zimbabwe, outside the order by English name
        // that the other entries follow. It sits at the last index, 242, and shares "+358" with
        // Finland, which comes earlier in the list.
        countries.add(new CountryFlagInfo("ax", "\u00c5land Islands", "+358"));
    }
}
