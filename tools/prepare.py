#!/usr/bin/env python3
"""Build steps run by Maven in generate-sources (see pom.xml); also usable by hand.

`prepare.py unpack` (tools/aars): unpacks each AAR that tools/aars copied to target/aars, its classes naming the
   support-library classes that AndroidX holds by their AndroidX names.
`prepare.py` (pom-app.xml):
1. Lays out target/src: every file of src/main/java and stubs/ except those that left-out.txt names
   (a path or a glob pattern relative to src/main/java, then '#' and the reason), as hard links.
2. Prepares the unpacked AARs' resources for Debian's aapt 1 and runs aapt: R.java for the app, and for every
   package in tools/r-packages.txt and of each AAR, into target/src; target/resources.apk for Robolectric, with
   the assets of target/assets (src/main/assets, the scripts pom-app.xml unpacks from their webjars to target/webjars,
   and the UI definitions of src/main/ui, encoded by encode_ui.py).
3. Writes com/android/tools/test_config.properties for Robolectric into target/test-config.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AARS = os.path.join(T, "aars")
SRC = os.path.join(T, "src")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"


def left_out():
    exact, patterns = set(), []
    with open(os.path.join(ROOT, "left-out.txt"), encoding="utf-8") as f:
        for line in f:
            entry = line.split("#", 1)[0].strip()
            if entry and any(c in entry for c in "*?["):
                patterns.append(entry)
            elif entry:
                exact.add(entry)
    return exact, patterns


def lay_out_sources():
    exact, patterns = left_out()
    if os.path.isdir(SRC):
        shutil.rmtree(SRC)
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for d, _, files in os.walk(top):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(d, name), top)
                if base == "src/main/java" and (rel in exact or any(fnmatch.fnmatch(rel, p) for p in patterns)):
                    continue
                out = os.path.join(SRC, rel)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                os.link(os.path.join(d, name), out)


def prepare_aar_res():
    """Rewrites what aapt 1 can't read: <id name=x/>, the API-31 android:lStar, a format given to an android:
    attribute, <font> and <macro> values, fractions
    written as <dimen>, resources for API 30 and later (macros are inlined where they are used)."""
    for res in glob.glob(os.path.join(AARS, "*", "res")):
        for d in glob.glob(os.path.join(res, "*-v[3-9][0-9]")) + glob.glob(os.path.join(res, "*-v[3-9][0-9]-*")):
            shutil.rmtree(d)  # API 30+ resources: unknown to the API-29 framework-res that aapt 1 reads
        paths = glob.glob(os.path.join(res, "*", "*.xml"))
        texts = {p: open(p, encoding="utf-8").read() for p in paths}
        macros = {}
        for text in texts.values():
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
        for path, text in texts.items():
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            if "/values" not in path:
                new = new.replace('"@id/', '"@+id/')  # aapt 1 wants an id declared before it is used
            new = new.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<font name="([^"]+)">', r'<item type="font" name="\1">', new).replace("</font>", "</item>") \
                if "<font name=" in new else new
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            for _ in range(3):
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def aapt():
    """Runs aapt for the app's package, then gives every other package that needs an R (each AAR's, and those
    in tools/r-packages.txt) a small R whose classes extend the app's, so that all share its ids."""
    packages = set()
    for manifest in glob.glob(os.path.join(AARS, "*", "AndroidManifest.xml")):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m:
            packages.add(m.group(1))
    with open(os.path.join(ROOT, "tools", "r-packages.txt"), encoding="utf-8") as f:
        packages.update(l.split("#", 1)[0].strip() for l in f if l.split("#", 1)[0].strip())
    gen = os.path.join(T, "r")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for res in sorted(glob.glob(os.path.join(AARS, "*", "res"))):
        if os.listdir(res):
            cmd += ["-S", res]
    os.makedirs(gen, exist_ok=True)
    cmd += ["-A", lay_out_assets()]
    cmd += ["-I", FRAMEWORK_RES, "-J", gen, "-F", os.path.join(T, "resources.apk")]
    subprocess.run(cmd, check=True, stderr=subprocess.DEVNULL if "-q" in sys.argv else None)
    app = "com.zoho.creator.app"
    with open(os.path.join(gen, *app.split("."), "R.java"), encoding="utf-8") as f:
        text = f.read().replace("public static final class", "public static class")
    types = re.findall(r"public static class (\w+) \{", text)
    write(os.path.join(SRC, *app.split("."), "R.java"), text)
    for pkg in sorted(packages - {app}):
        path = os.path.join(SRC, *pkg.split("."), "R.java")
        if not os.path.exists(path):
            write(path, f"package {pkg};\n\npublic final class R {{\n"
                  + "".join(f"    public static final class {t} extends {app}.R.{t} {{}}\n" for t in types) + "}\n")


def lay_out_assets():
    """target/assets: src/main/assets, target/webjars/*.js and the help desk's UI definitions (src/main/ui/*.json)
    encoded to .dat."""
    out = os.path.join(T, "assets")
    if os.path.isdir(out):
        shutil.rmtree(out)
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        shutil.copytree(os.path.join(ROOT, "src/main/assets"), out)
    for script in glob.glob(os.path.join(T, "webjars", "*.js")):  # jquery.js, d3.min.js (pom-app.xml)
        shutil.copy(script, out)
    sys.path.insert(0, os.path.join(ROOT, "tools"))
    import encode_ui
    encode_ui.main(os.path.join(ROOT, "src/main/proto"), os.path.join(ROOT, "src/main/ui"), out)
    return out


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def test_config():
    out = os.path.join(T, "test-config", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={T}/resources.apk\n"
                f"android_custom_package=com.zoho.creator.app\n")


# Support-library classes that a library written against them uses, by the names AndroidX gives them (as the
# Android build's jetifier maps them).
ANDROIDX_NAMES = {
    b"android/support/v4/widget/ScrollerCompat": b"androidx/core/widget/ScrollerCompat",
    b"android/support/v4/view/MotionEventCompat": b"androidx/core/view/MotionEventCompat",
    b"android/support/v4/view/VelocityTrackerCompat": b"androidx/core/view/VelocityTrackerCompat",
    b"android/support/v4/view/ViewCompat": b"androidx/core/view/ViewCompat",
    b"android/support/v7/widget/RecyclerView": b"androidx/recyclerview/widget/RecyclerView",
}
SUPPORT_NAME = re.compile(b"(" + b"|".join(re.escape(k) for k in ANDROIDX_NAMES) + b")(?=[;$]|$)")
CONSTANT_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def to_androidx(data):
    """A class file whose constant pool names the support-library classes of ANDROIDX_NAMES by their AndroidX names."""
    count = int.from_bytes(data[8:10], "big")
    out, i, index = bytearray(data[:10]), 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = SUPPORT_NAME.sub(lambda m: ANDROIDX_NAMES[m.group(1)], data[i + 3:i + 3 + length])
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + 1 + CONSTANT_SIZES[tag]]
            i += 1 + CONSTANT_SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def jetify(jar):
    """Rewrites [jar]'s classes that use the support-library classes of ANDROIDX_NAMES onto their AndroidX names."""
    with zipfile.ZipFile(jar) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    if not any(info.filename.endswith(".class") and SUPPORT_NAME.search(data) for info, data in entries):
        return
    with zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as z:
        for info, data in entries:
            z.writestr(info, to_androidx(data) if info.filename.endswith(".class") else data)
    os.replace(jar + ".tmp", jar)


def unpack_aars():
    for aar in glob.glob(os.path.join(AARS, "*.aar")):
        out = aar[:-len(".aar")]
        marker = os.path.join(out, "AndroidManifest.xml")
        if not os.path.exists(marker) or os.path.getmtime(aar) > os.path.getmtime(marker):
            if os.path.isdir(out):
                shutil.rmtree(out)
            zipfile.ZipFile(aar).extractall(out)
        done = os.path.join(out, "jetified")
        if not os.path.exists(done):
            for jar in glob.glob(os.path.join(out, "classes.jar")) + glob.glob(os.path.join(out, "libs", "*.jar")):
                jetify(jar)
            open(done, "w").close()


if __name__ == "__main__" and sys.argv[1:] == ["unpack"]:
    unpack_aars()
elif __name__ == "__main__":
    lay_out_sources()
    prepare_aar_res()
    aapt()
    test_config()
