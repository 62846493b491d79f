#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build with no Android SDK.
# Called by exec-maven-plugin at generate-sources:
#   android-res.sh BASEDIR BUILD_DIR EXTRA_APP_PACKAGES
# Inputs : BUILD_DIR/android/main-aars.txt, all-aars.txt (maven-dependency-plugin build-classpath)
#          BASEDIR/src/main/AndroidManifest.xml, src/main/res, [src/main/assets]
#          BASEDIR/tools/android-ext-attrs.txt (android: attributes newer than API 29)
#          BASEDIR/res-ids/**/R.java   the first commit's R classes: their ids are pinned (public.xml)
# Outputs: BUILD_DIR/classes/       classes of every compile/runtime AAR (classes.jar + libs/*.jar)
#          BUILD_DIR/test-classes/  classes of test-only AARs (androidx.test:monitor, ...)
#          BUILD_DIR/generated-sources/r/  R.java for the app package, EXTRA_APP_PACKAGES and
#                                   every AAR package that has resources (R.txt not empty)
#          BUILD_DIR/android/resources.ap_  compiled resources + manifest (Robolectric reads it)
# Needs  : apt-get install aapt android-framework-res unzip
set -euo pipefail

BASE=$1
BUILD=$2
EXTRA_PKGS=${3:-}
A="$BUILD/android"
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$BASE/src/main/AndroidManifest.xml"

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-res.sh: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$A/aar" "$A/ext" "$BUILD/generated-sources/r"
mkdir -p "$A/aar" "$A/ext/res/values" "$BUILD/generated-sources/r" "$BUILD/classes" "$BUILD/test-classes"

# ---- 1. AAR lists (':'-separated paths in Maven's resolution order)
to_lines() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(to_lines "$A/main-aars.txt")
mapfile -t ALL_AARS < <(to_lines "$A/all-aars.txt")

RES_ARGS=()
LIB_PKGS=()
unpack() {  # $1 = aar file, $2 = class output dir
  local aar=$1 out=$2 name d pkg
  name=$(basename "$aar" .aar)
  d="$A/aar/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # classes: classes.jar and libs/*.jar (emoji2 ships libs/repackaged.jar)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  [ "$out" = "$BUILD/classes" ] || return 0
  # resources: patch what aapt v1 cannot read, then queue the res dir (first -S wins)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -type f -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id([[:space:]/])#<item type="id"\1#g' -e 's#</id>#</item>#g' \
      -e 's#(<attr[^>]*name="android:[^"]*"[^>]*)[[:space:]]format="[^"]*"#\1#g' \
      -e 's#(<attr[^>]*)[[:space:]]format="[^"]*"([^>]*name="android:)#\1\2#g' \
      -e '/name="android:windowLayoutInDisplayCutoutMode">always</d' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && LIB_PKGS+=("$pkg")
  fi
}

declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do IS_MAIN[$aar]=1; unpack "$aar" "$BUILD/classes"; done
for aar in "${ALL_AARS[@]}"; do [ -n "${IS_MAIN[$aar]:-}" ] || unpack "$aar" "$BUILD/test-classes"; done

# ---- 2. a stand-in "android" package with the framework attributes API 29 lacks
# (aapt v1 links against framework-res.apk of Android 10; AndroidX uses e.g. android:lStar).
# Only ids and formats matter: at run time Robolectric's android-all supplies the real framework.
{
  echo '<resources>'
  grep -v '^\s*#' "$BASE/tools/android-ext-attrs.txt" | while read -r n f id; do
    [ -n "${n:-}" ] && echo "  <attr name=\"$n\" format=\"$f\"/>"
  done
  echo '</resources>'
} > "$A/ext/res/values/attrs.xml"
{
  echo '<resources>'
  grep -v '^\s*#' "$BASE/tools/android-ext-attrs.txt" | while read -r n f id; do
    [ -n "${n:-}" ] && echo "  <public type=\"attr\" name=\"$n\" id=\"$id\"/>"
  done
  echo '</resources>'
} > "$A/ext/res/values/public.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$A/ext/AndroidManifest.xml"
aapt package -f -x -M "$A/ext/AndroidManifest.xml" -S "$A/ext/res" -F "$A/android-ext.apk"

# ---- 3. one resource table for app + libraries; R.java for every package that needs one
PKGS=$EXTRA_PKGS
declare -A SEEN=()
for p in "${LIB_PKGS[@]}"; do
  [ -n "${SEEN[$p]:-}" ] && continue
  SEEN[$p]=1; PKGS="${PKGS:+$PKGS:}$p"
done
# The app's res/ is copied so that a public.xml can be added: it pins the ids that the first
# commit's R classes give (res-ids/), for each resource that res/ and the libraries define.
rm -rf "$A/res-app" "$A/probe"
mkdir -p "$A/res-app/values" "$A/probe"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res/." "$A/res-app/"
APP_RES=(-S "$A/res-app")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

# aapt v1 prints harmless "ResourceType W ... entry count inconsistent" lines for the stand-in
# package; keep the rest.
# pass 1: which resources exist (R.txt); then public.xml for those of them that res-ids/ names
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${APP_RES[@]}" "${RES_ARGS[@]}" -I "$FW" -I "$A/android-ext.apk" \
  --output-text-symbols "$A/probe" -J "$A/probe" 2> >(grep -vE 'ResourceType W|Package not found for resource #0101' >&2)
# Styles: R names have '_' where the resource name has '.'; ids made by '@+id/' in layouts are
# not defined yet when aapt checks public.xml, so each pinned id is also declared in values.
mapfile -t GIVEN_R < <(find "$BASE/res-ids" -name R.java | sort)
awk '{ have[$2 "/" $3] = 1 } END { for (k in have) print k }' "$A/probe/R.txt" > "$A/probe/defined.txt"
grep -rhoE '<style[^>]* name="[^"]+"' "$A/res-app" | sed -E 's/.* name="([^"]+)"/\1/' \
  | awk '{ n = $0; gsub(/\./, "_", n); print n, $0 }' > "$A/probe/styles.txt"
bash "$BASE/tools/r2public.sh" "${GIVEN_R[@]}" | awk -F'"' -v ids="$A/probe/ids.xml" '
  FILENAME ~ /defined/ { d[$1] = 1; next }
  FILENAME ~ /styles/ { split($0, a, " "); st[a[1]] = a[2]; next }
  !/<public / { print; next }
  !(($2 "/" $4) in d) { next }
  $2 == "style" { if (!($4 in st)) next; sub("name=\"" $4 "\"", "name=\"" st[$4] "\"") }
  $2 == "id" { print "    <item type=\"id\" name=\"" $4 "\" />" > ids }
  { print }' "$A/probe/defined.txt" "$A/probe/styles.txt" - > "$A/res-app/values/public.xml"
{ echo '<resources>'; [ -f "$A/probe/ids.xml" ] && cat "$A/probe/ids.xml"; echo '</resources>'; } \
  > "$A/res-app/values/pinned-ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$A/android-ext.apk" \
  ${PKGS:+--extra-packages "$PKGS"} \
  -J "$BUILD/generated-sources/r" --output-text-symbols "$A" \
  -F "$A/resources.ap_" 2> >(grep -vE 'ResourceType W|Package not found for resource #0101' >&2)

echo "android-res.sh: $(( ${#RES_ARGS[@]} / 2 )) library res dirs, R for ${PKGS//:/ }, apk $A/resources.ap_"
