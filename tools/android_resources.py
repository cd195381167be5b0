#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): turns the unpacked AARs into what javac and
Robolectric need, as the Android Gradle plugin would.

- each AAR's classes.jar (and libs/*.jar) is extracted into target/classes, so the library classes
  are on the compile and test classpath;
- each AAR's res/ is copied to target/aar-res/<name>/ with the rewrites Debian's aapt1 needs;
- one aapt call makes the resource table target/app.ap_ and the R class of the app and of every
  library package;
- Robolectric's com/android/tools/test_config.properties is written for this checkout's paths.

Usage: android_resources.py <project dir> <app package>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*/>', '', text)
    text = re.sub(r'<macro\b.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(match):
        seen = set()

        def keep_first(attr):
            name = attr.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/>', keep_first, match.group(0))
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(src, dst):
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        out = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out, exist_ok=True)
        for name in files:
            path = os.path.join(root, name)
            if not name.endswith(".xml"):
                shutil.copy(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(os.path.join(out, name), "w", encoding="utf-8") as f:
                f.write(text)


def main(project, package):
    target = os.path.join(project, "target")
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    aar_root = os.path.join(target, "aar")
    for name in sorted(n[:-4] for n in os.listdir(aar_root) if n.endswith(".aar")):
        aar = os.path.join(aar_root, name)
        shutil.rmtree(aar, ignore_errors=True)
        with zipfile.ZipFile(aar + ".aar") as z:
            z.extractall(aar)
        jars = [os.path.join(aar, "classes.jar")]
        libs = os.path.join(aar, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in filter(os.path.isfile, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist()
                                     if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        manifest = os.path.join(aar, "AndroidManifest.xml")
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            lib_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            copy = os.path.join(target, "aar-res", name)
            shutil.rmtree(copy, ignore_errors=True)
            copy_res(res, copy)
            res_dirs += ["-S", copy]
            if lib_package not in packages:
                packages.append(lib_package)

    r_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(target, "app.ap_")
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(project, "src", "main", "assets")
    assets = ["-A", assets] if os.path.isdir(assets) else []
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
                    "-S", os.path.join(project, "src", "main", "res"), *res_dirs,
                    *assets, "-I", FRAMEWORK_RES, "-J", r_dir, "-F", apk,
                    "--extra-packages", ":".join(packages)], check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={apk}\n"
                f"android_custom_package={package}\n")


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
