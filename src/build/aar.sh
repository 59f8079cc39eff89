#!/usr/bin/env bash
# Build step run by maven-antrun-plugin (generate-sources): Maven puts no AAR on a class path, so this
# unpacks the AARs that maven-dependency-plugin copied into target/aar/{main,test}, puts their classes
# into target/classes (test AARs into target/test-classes), and makes R with Debian's aapt from
# src/main/res and the AARs' resources. Usage: aar.sh <basedir> <target dir>
set -euo pipefail
base=$1
target=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# aapt v1 (Debian's) predates some aapt2 forms in AAR resources: <id name="x"/>, a format given to an
# android: attribute inside a declare-styleable, @id/ before its @+id/ in a layout, a dimen given in %, and <macro> (its uses are replaced by its value).
fix_res() {
  python3 - "$1" <<'PY'
import os, re, shutil, sys
root = sys.argv[1]
for d in os.listdir(root):  # API 31+ resources need a framework newer than Debian's (API 29)
    v = re.search(r'-v(\d+)', d)
    if v and int(v.group(1)) > 29:
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}
macros = {}
for t in text.values():
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
def value(m):
    v = macros[m.group(1)]
    return re.sub(r'@macro/([\w.]+)', value, v)
for f, t in text.items():
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    n = re.sub(r'@macro/([\w.]+)', value, n)
    n = n.replace('<id name=', '<item type="id" name=')
    if '/layout' in f:
        n = n.replace('"@id/', '"@+id/')
    n = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', n)
    n = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
    if n != t:
        open(f, 'w', encoding='utf-8').write(n)
PY
}

unpack() { # <scope> <classes dir>
  local scope=$1 out=$2 aar name dir
  for aar in $(find "$target/aar/$scope" -name '*.aar' 2>/dev/null | sort); do
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$scope/$name"
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    # native libraries (jni/, prefab/) are of no use on a desktop JVM
    unzip -q -o "$aar" -d "$dir" -x $(unzip -Z1 "$aar" | grep -oE '^(jni|prefab)/' | sort -u | sed 's|$|*|')
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # exit code 11: no file matched an -x pattern
      [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' '*module-info.class' 2>/dev/null || [ $? -eq 11 ]; }
    done
    [ -d "$dir/res" ] && fix_res "$dir/res"
    touch "$dir/.done"
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "aar.sh: $fw missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# androidx.core needs android:lStar (API 31), which Debian's API-29 framework-res lacks.
lstar="$target/aar-x/lstar.apk"
if [ ! -f "$lstar" ]; then
  d="$target/aar-x/lstar"; mkdir -p "$d/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$d/AndroidManifest.xml"
  cat > "$d/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M "$d/AndroidManifest.xml" -S "$d/res" -I "$fw" -F "$lstar"
fi

stamp="$target/generated-sources/r/.stamp"
if [ -f "$stamp" ] && [ -f "$target/resources.ap_" ] \
   && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$target/aar-x/main" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
args=(); pkgs=()
for dir in $(find "$target/aar-x/main" -mindepth 1 -maxdepth 1 -type d | sort); do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "com.bratador.analysis:${pkgs[*]}")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
if ! out=$(aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
      -I "$fw" -I "$lstar" -S "$base/src/main/res" "${args[@]}" -A "$base/src/main/assets" --extra-packages "$extra" \
      -J "$target/generated-sources/r" -F "$target/resources.ap_" 2>&1); then
  echo "$out" >&2
  exit 1
fi
touch "$stamp"
